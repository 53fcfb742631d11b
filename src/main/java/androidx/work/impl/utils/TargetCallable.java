/*
 * Runs one of three deferred tasks, chosen by an integer selector fixed at construction, and casts
 * the stored target to the type that branch expects. Selector 0 asks IdGenerator for its next
 * alarm manager id, 1 calls a RemoteConfigComponent method with the string "firebase", and any
 * other value reads and parses a stored config file through ConfigStorageClient.
 */
package androidx.work.impl.utils;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TargetCallable implements Callable {
    /**
     * Any value other than 0 or 1 selects the config-file branch, so the target must match that
     * branch's cast or call() throws ClassCastException.
     */
    public final int selector;
    public final Object target;

    public TargetCallable(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        ConfigContainer configContainer;
        switch (this.selector) {
            case 0:
                return IdGenerator.nextAlarmManagerId$lambda$1((IdGenerator) this.target);
            case 1:
                return ((RemoteConfigComponent) this.target).kZDwBPcSM1QPWcFcEELASOT("firebase");
            default:
                // Loads the stored config file; a missing or malformed file yields null.
                ConfigStorageClient configStorageClient = (ConfigStorageClient) this.target;
                // Locking on the storage client serializes this read with any other code
                // synchronized on the same client object.
                synchronized (configStorageClient) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = configStorageClient.i02IFpfWzi4g4f8nQ.openFileInput(configStorageClient.V9NTIGhHpHfIy);
                        // The buffer is sized from available(), so an empty file gives a
                        // zero-length array and an empty string, which JSONObject rejects; the
                        // catch then turns that into null.
                        byte[] bArr = new byte[fileInputStream.available()];
                        fileInputStream.read(bArr, 0, bArr.length);
                        configContainer = ConfigContainer.i02IFpfWzi4g4f8nQ(new JSONObject(new String(bArr, "UTF-8")));
                    } catch (JSONException | FileNotFoundException unused) {
                        // Only a parse failure or an absent file is swallowed here; any other
                        // IOException leaves call() after the finally block runs.
                        configContainer = null;
                    } finally {
                        // The stream stays null if openFileInput threw, so the null check is
                        // needed before closing; otherwise the stream is closed on both success
                        // and failure.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
                return configContainer;
        }
    }
}
