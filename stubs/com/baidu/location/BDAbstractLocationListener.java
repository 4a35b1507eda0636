/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (the SDK is
 * not served): receives the results of the stand-in LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
