/*
 * Detects a shake from accelerometer readings and calls an OnShakeListener. The constructor
 * registers immediately. Each event at least 90 ms after the last processed one is compared with
 * the previous x, y, z values. A scaled change rate at or above 3000 triggers onShake. stop
 * unregisters, and start can register again.
 */
package com.torbelio.android.plan.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇功能
 *
 */

public class PlanShakeListener implements SensorEventListener {
    /**
     * 传感器更新间隔时间，毫秒
     */
    private static final int UPTATE_INTERVAL_TIME = 90;

    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private Context mContext;
    String TAG = "ShakeListener";

    private long lastUpdateTime;

    public PlanShakeListener(Context c) {
        mContext = c;
        // Registration begins here, so readings arrive before a callback is set; they still update
        // the stored values but fire nothing.
        start();
    }

    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // sensor stays null on a device without an accelerometer, and then nothing is
            // registered.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 获得加速度传感器
        }
        //判断手机是否有传感设备
        if (sensor != null) {
            //注册监听器
            sensorManager
                    .registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }


    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }
    /**
     * These start at 0, as lastUpdateTime does, so the first event passes the interval check and
     * its change is measured from zero.
     */
    private float lastX,lastY,lastZ;
    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;


        // 判断是否达到了检测时间间隔
        if (timeInterval < UPTATE_INTERVAL_TIME)
            return;
        // 现在才把它赋值成currentUpdateTime
        lastUpdateTime = currentUpdateTime;
        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change per millisecond is scaled by 10000: a change vector of length 30 over 100 ms
        // gives 30 / 100 * 10000 = 3000, just enough to fire.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 10000;
        // 达到速度阀值，发出提示
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    //摇晃速度阈值
    private static final int SPEED_SHRESHOLD = 3000;

    // 传入监听接口
    public interface OnShakeListener {
        public void onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
