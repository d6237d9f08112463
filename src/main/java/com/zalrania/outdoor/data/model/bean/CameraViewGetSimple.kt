/*
 * Holds one flat snapshot of camera view settings as mutable, nullable properties: switches are
 * Boolean values, while modes, levels and readings such as zoomX or batteryVoltage are kept as
 * text with no parsing or checks.
 */
package com.zalrania.outdoor.data.model.bean

/**
 * Only shutterAction has a default (false), so every other argument must be passed, though null is
 * accepted. Because this is a data class, equality and copy() cover all 33 properties.
 */
data class CameraViewGetSimple(
    var colorMode:String?,
    var shutterAction: Boolean?=false,
    var laserPointSwitch: Boolean?,
    var zoomX:String?,
    var shutterMode: String?,
    var ultraClearModeSwitch: Boolean?,
    var brightness:String?,
    var sharpness:String?,
    var contrast:String?,
    var language:String?,
    var standbyMode:String?,
    var reticleType:String?,
    var videoOutSwitch: Boolean?,
    var useMode:String?,
    var iconMode:String?,
    var reticleColor:String?,
    var mLightChange:String?,
    var sceneMode:String?,
    var nightVisionSceneMode:String?,
    var pipSwitch: Boolean?,
    var colorHue:String?,
    var hotspotTracking: Boolean?,
    var compassSwitch: Boolean?,
    var motionSensorSwitch: Boolean?,
    var gpsSwitch: Boolean?,
    var activeRecSwitch: Boolean?,
    var microphoneSwitch: Boolean?,
    var autoStandby:String?,
    var autoOff:String?,
    var smartStandbySwitch: Boolean?,
    var autoDisplayOffSwitch: Boolean?,
    var batteryVoltage:String?,
    var simpleRangingSwitch: Boolean?
)
