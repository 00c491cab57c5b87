/*
 * Countdown that finishes ApplyActivity once millisInFuture has elapsed after the caller starts
 * it; the ticks every countDownInterval do nothing, so only the end of the countdown has any
 * effect.
 */
package me.lanvitia.competition.activity;

import android.os.CountDownTimer;

class ApplyCountDownTimer extends CountDownTimer {
    final ApplyActivity activity;

    ApplyCountDownTimer(ApplyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
