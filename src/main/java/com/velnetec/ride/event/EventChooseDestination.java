// EventBus event: the city chosen in the destination pop-up.
package com.velnetec.ride.event;

public class EventChooseDestination {
    public final String destination;

    public EventChooseDestination(String destination) {
        this.destination = destination;
    }
}
