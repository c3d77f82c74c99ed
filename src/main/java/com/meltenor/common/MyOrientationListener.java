/*
 * Turns orientation sensor readings into single-float callbacks. start registers this object with
 * the sensor service, and each reading passes its first value to the OnOrientationListener if one
 * is set. stop unregisters it.
 */
package com.meltenor.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：把手机朝向交给OnOrientationListener
 */
public class MyOrientationListener implements SensorEventListener {

	private SensorManager sensorManager;
	private OnOrientationListener onOrientationListener;

	public MyOrientationListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// A device without an orientation sensor gets no registration, so the callback never fires
		// there.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (onOrientationListener != null) {
			// DATA_X indexes the first value of the event, which for this sensor type is the
			// azimuth in degrees.
			onOrientationListener.onOrientationChanged(event.values[SensorManager.DATA_X]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		this.onOrientationListener = onOrientationListener;
	}

	public interface OnOrientationListener {
		void onOrientationChanged(float x);
	}
}
