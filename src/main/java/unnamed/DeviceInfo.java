package unnamed;

/**
 * The device an analytics event was recorded on, kept with the event as JSON
 * (telvotec.ir.tracker.ParamsConverter). No field of it is read back by the app.
 */
public class DeviceInfo {
}
