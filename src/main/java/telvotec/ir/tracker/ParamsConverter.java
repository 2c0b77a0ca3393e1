package telvotec.ir.tracker;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import unnamed.DeviceInfo;

/**
 * Room converters that store an event's params and device info as JSON text through one shared
 * Gson instance. A null string read from the column converts back to null.
 */
public class ParamsConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static HashMap<String, String> StringToToppingGroup(String data) {
        Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
        return gson.fromJson(data, mapType);
    }

    @TypeConverter
    public static String ToppingGroupToString(HashMap<String, String> params) {
        return gson.toJson(params);
    }

    @TypeConverter
    public static DeviceInfo StringToDeviceInfo(String data) {
        return gson.fromJson(data, DeviceInfo.class);
    }

    @TypeConverter
    public static String DeviceInfoToString(DeviceInfo deviceInfo) {
        return gson.toJson(deviceInfo);
    }
}
