/*
 * Adapts the time picker's change callback to a shared Listener. It forwards the hour, minute and
 * PM flag unchanged, together with the callbackId fixed at construction, so one Listener can serve
 * several pickers.
 */
package com.syvarex.android.generated.callback;

import com.syvarex.android.view.SocialFilterTimePicker;

public final class OnTimeChangedListener implements SocialFilterTimePicker.OnTimeChangedListener {
    final Listener listener;
    final int callbackId;

    public OnTimeChangedListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onTimeChanged(int h, int m, boolean isPM) {
        listener._internalCallbackOnTimeChanged(callbackId, h, m, isPM);
    }

    public interface Listener {
        void _internalCallbackOnTimeChanged(int sourceId, int h, int m, boolean isPM);
    }
}
