/*
 * Stand-in for the retired Umeng update SDK's answer (com.umeng.update.UpdateResponse). The
 * stand-in never reaches an update server, so no caller receives a filled one.
 */
package com.umeng.update;

public class UpdateResponse {
}
