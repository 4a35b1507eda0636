/*
 * Static values shared app-wide: device ID and channel, read once from the application context at
 * class load, plus latitude and longitude starting at 0.
 */
package com.torbelio.android.plan.util;

import com.rentalor.context.ExApplication;
import com.joy.utils.DeviceUtil;

/**
 * @Description:区别该类和DeviceUtil 可以知道 此类放的是添加了业务代码的方法,比如渠道号之类的,一般是直接DeviceUtil拿来使用,不方便维护的 都扔这里来了
 */
public class DeviceCons {

    public static String DEVICE_IMEI = DeviceUtil.getUniqueId(ExApplication.getContext());// 获取手机唯一设备标识
    public static String CHANNEL = ChannelUtils.getChannel(ExApplication.getContext());
    public static double global_Latitude = 0;
    public static double global_Longitude = 0;

}
