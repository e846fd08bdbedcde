// One end of an old trip; its callers only declare fields of this type.
package com.velnetec.ride.utils;

public class Distribution {
}
