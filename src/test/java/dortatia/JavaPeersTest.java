/*
 * Checks two Java peer classes against the records kept in Runtime.registered and
 * TypeManager.activated. Constructing a peer must register its class once, with its managed type
 * name and native method list. It must also record exactly one activation of that instance,
 * through the constructor with no arguments. The helpers filter those shared lists by identity, so
 * other tests' instances and classes don't count. A second test expects anonymous subclasses to
 * record no activation.
 */
package dortatia;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mono.android.Runtime;
import mono.android.TypeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JavaPeersTest {
    /**
     * Reference equality (==) keeps only activations of this exact instance, not of equal or other
     * instances.
     */
    private static List<TypeManager.Activation> activationsOf(Object peer) {
        return TypeManager.activated.stream().filter(a -> a.peer() == peer).toList();
    }

    private static void assertRegisteredOnceAndActivated(Object peer, String managedType, String methods) {
        // Registrations are matched by exact class, so a subclass's class would not match here.
        List<Runtime.Registration> registrations = Runtime.registered.stream()
                .filter(r -> r.peer() == peer.getClass()).toList();
        assertEquals(1, registrations.size());
        assertEquals(managedType, registrations.get(0).managedType());
        assertEquals(methods, registrations.get(0).methods());
        List<TypeManager.Activation> activations = activationsOf(peer);
        assertEquals(1, activations.size());
        assertEquals(managedType, activations.get(0).managedType());
        // An empty signature with no arguments marks activation through the no-argument
        // constructor.
        assertEquals("", activations.get(0).signature());
        assertEquals(0, activations.get(0).args().length);
    }

    @Test
    public void eachPeerRegistersItsManagedTypeAndMethodsAndIsActivatedOnce() throws Exception {
        // Each methods entry is one line of native name, JNI signature and handler name joined by
        // colons, ending in a newline.
        assertRegisteredOnceAndActivated(new DynamicAlertDialogFragment(),
                "AdmzMobile.Droid.Services.DynamicAlertDialogFragment, AdmzMobile",
                "n_onCreateDialog:(Landroid/os/Bundle;)Landroid/app/Dialog;:GetOnCreateDialog_Landroid_os_Bundle_Handler\n");
        assertRegisteredOnceAndActivated(new showInstallOption(),
                "AdmzMobile.Droid.Services.showInstallOption, AdmzMobile",
                "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n");

        // the receiver is declared as the app declares it, so the system can create it
        ActivityInfo[] receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("admz.admz", PackageManager.GET_RECEIVERS).receivers;
        // The package info must list exactly one receiver, named by its fully qualified class.
        assertEquals(1, receivers.length);
        assertEquals("dortatia.showInstallOption", receivers[0].name);
    }

    @Test
    public void aSubclassIsNotActivatedASecondTime() {
        // The empty bodies make anonymous subclasses, and constructing them must record no
        // activation for their instances.
        assertTrue(activationsOf(new DynamicAlertDialogFragment() { }).isEmpty());
        assertTrue(activationsOf(new showInstallOption() { }).isEmpty());
    }
}
