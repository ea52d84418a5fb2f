/*
 * Tracks a two-finger rotation gesture and reports it to a listener. onTouchEvent records the
 * pointer indices as fingers go down. On each move with two valid pointers it compares the line
 * joining the fingers against its direction at the previous move. The change since the last move,
 * not a running total, is stored in angle and read back through getAngle inside the listener
 * callback.
 */
package com.yalantis.ucrop.gesture;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

public class RotationGestureDetector {

    /**
     * Marks a pointer slot as unused.
     */
    private static final int INVALID_POINTER_ID = -1;
    private float prevFirstX, prevFirstY;
    private float prevSecondX, prevSecondY;
    private OnRotationListener listener;
    private int firstPointerIndex;
    private int secondPointerIndex;
    private float angle;
    private boolean isNewGesture;

    public RotationGestureDetector(OnRotationListener listener) {
        this.listener = listener;
        firstPointerIndex = INVALID_POINTER_ID;
        secondPointerIndex = INVALID_POINTER_ID;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Returns true for every event, so the caller treats all touches as consumed.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevFirstX = event.getX();
                prevFirstY = event.getY();
                // The pointer id taken from index 0 maps back to index 0, so the first slot always
                // tracks the primary pointer.
                firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                angle = 0;
                isNewGesture = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // These coordinates never feed an angle: isNewGesture makes the next move only
                // record a baseline.
                prevSecondX = event.getX();
                prevSecondY = event.getY();
                secondPointerIndex = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                angle = 0;
                isNewGesture = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (firstPointerIndex != INVALID_POINTER_ID && secondPointerIndex != INVALID_POINTER_ID
                        && event.getPointerCount() > secondPointerIndex) {
                    final float nowFirstX = event.getX(firstPointerIndex);
                    final float nowFirstY = event.getY(firstPointerIndex);
                    final float nowSecondX = event.getX(secondPointerIndex);
                    final float nowSecondY = event.getY(secondPointerIndex);
                    // The first move after a finger goes down only sets the baseline, so no jump
                    // is reported when a pointer arrives.
                    if (isNewGesture) {
                        angle = 0;
                        isNewGesture = false;
                    } else {
                        // The second-pointer values go first, so each line points from the first
                        // finger to the second; for example, second finger at (10,0) then (0,10)
                        // with the first at the origin gives 0° then 90°, so angle becomes 90.
                        calculateAngle(prevSecondX, prevSecondY, prevFirstX, prevFirstY,
                                nowSecondX, nowSecondY, nowFirstX, nowFirstY);
                    }
                    if (listener != null) {
                        // Called on every qualifying move, including baseline moves where angle is
                        // 0.
                        listener.onRotation(this);
                    }
                    // Saving the current positions makes the next move measure only the rotation
                    // since this one.
                    prevFirstX = nowFirstX;
                    prevFirstY = nowFirstY;
                    prevSecondX = nowSecondX;
                    prevSecondY = nowSecondY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any pointer lifting while others stay down clears the second slot, so rotation
                // stops until another pointer goes down.
                secondPointerIndex = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
                firstPointerIndex = INVALID_POINTER_ID;
                break;
        }
        return true;
    }


    private float calculateAngle(float fX, float fY, float sX, float sY, float nfX, float nfY,
                                 float nsX, float nsY) {
        // Both directions are taken with atan2 in radians and converted to degrees in the range
        // -180 to 180 before their difference is taken.
        return updateAngle((float) Math.toDegrees((float) Math.atan2((fY - sY), (fX - sX))),
                (float) Math.toDegrees((float) Math.atan2((nfY - nsY), (nfX - nsX))));

    }


    // Difference between the two line angles, normalized to [-180, 180]
    private float updateAngle(float fromAngle, float toAngle) {
        angle = (toAngle % 360.0f) - (fromAngle % 360.0f);
        // For example, from 170° to -170° the raw difference is -340, which wraps to 20, the short
        // way round.
        if (angle < -180.f) {
            angle += 360.0f;
        } else if (angle > 180.f) {
            angle -= 360.0f;
        }


        return angle;
    }

    /**
     * Receives the detector on each processed move so the listener can read getAngle.
     */
    public interface OnRotationListener {
        boolean onRotation(RotationGestureDetector rotationDetector);
    }

    /**
     * No-op listener that ignores every rotation.
     */
    public static class EmptyOnRotationListener implements OnRotationListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }

}
