/*
 * Receives the PromptButton that was tapped.
 */
package com.braritix.msrlib.view.promptview;

/**
 * 提示框按钮点击回调
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
