/*
 * Returns the device's Android ID and keeps it in a static field once a non-empty value is found.
 * Nothing is read when the SDK params disable it. In debug builds, an id stored in a file under
 * the product id is used before the system setting.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceIdProvider {

    public static String androidId = "";

    public static String getAndroidId(Context context) {

        // Once a value is held, it is returned without checking the disable flag again.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        if (SdkManager.getInstance().getParams().isDisableAndroidId()) {// 是否禁止获取AndroidId
            StringDecoder.decode("");
            return "";
        }

        String storedId = "";
        if (DebugConfig.isDebug) {
            if (DeviceIdStore.enabled) {
                if (TextUtils.isEmpty(DeviceIdStore.cachedId)) {// 未获取时先试着读取文件中的
                    // The prefix is the product id followed by the store separator, so a matched
                    // entry splits into the product id and the stored id.
                    String idPrefix = AdLogger.builderOf(SdkManager.getInstance().getParams().getPrdId()).append(DeviceIdStore.separator).toString();
                    Utils.getApp();
                    String content = FileUtil.readString(DeviceIdStore.filePath);
                    String pattern = StringDecoder.decode("") +
                            idPrefix +
                            StringDecoder.decode("");
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(content);
                    if (m.find()) {
                        String group = m.group();
                        if (!TextUtils.isEmpty(group)) {
                            // Newlines are removed before splitting, so the id carries no line
                            // break.
                            group = group.replace("\n", "");
                            String[] split = group.split(DeviceIdStore.separator);
                            if (split.length >= 2) {
                                storedId = split[1];
                            }
                        }
                    }
                    DeviceIdStore.cachedId = storedId;
                } else {
                    storedId = DeviceIdStore.cachedId;
                }
            }

            if (!TextUtils.isEmpty(storedId)) {
                androidId = storedId;
            }
        }


        // The system setting is read only when no id came from the file; with a null context the
        // result stays empty.
        if (context != null && androidId.isEmpty()) {
            androidId = Settings.Secure.getString(
                    context.getContentResolver()
                    , StringDecoder.decode(""));
        }

        return androidId;
    }
}
