// Stands in for Google Play services' messaging part, which a device has and Robolectric has not: a
// Robolectric shadow of play-services-cloud-messaging's Rpc (registered in robolectric.properties) that
// answers FirebaseMessaging's requests itself, and the Play services package that FirebaseMessaging looks
// for before it syncs topics. It lives under src/test for Robolectric's test-scoped annotations.
package stubs.playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static org.robolectric.Shadows.shadowOf;

@Implements(Rpc.class)
public class ShadowRpc {

    /** Installs Play services on this device, holding the permission to send messages to apps. */
    public static void install(Context context) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(context.getPackageManager()).installPackage(gms);
    }

    /**
     * A registration request (scope "*") and a topic request (scope and gcm.topic "/topics/...") get this
     * install's registration token, made from its installation id and the sender; any other request an error.
     */
    @Implementation
    protected Task<Bundle> send(Bundle request) throws NoSuchAlgorithmException {
        String scope = request.getString("scope"), sender = request.getString("sender"), installation = request.getString("appid");
        boolean registration = "*".equals(scope) && !request.containsKey("delete");
        boolean topic = scope != null && scope.startsWith("/topics/") && scope.equals(request.getString("gcm.topic"));
        Bundle answer = new Bundle();
        if (sender != null && installation != null && (registration || topic)) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((installation + "/" + sender).getBytes(StandardCharsets.UTF_8));
            answer.putString("registration_id", installation + ":" + Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } else {
            answer.putString("error", "INVALID_PARAMETERS");
        }
        return Tasks.forResult(answer);
    }
}
