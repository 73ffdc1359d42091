package com.google.firebase.analytics.connector;

/**
 * Stand-in for Firebase Analytics' AnalyticsConnectorImpl: the shared connector (zzc_2), its
 * measurement SDK (zza) and that SDK's client (zza), which keeps the data collection setting.
 */
public class AnalyticsConnectorImpl {
    public static AnalyticsConnectorImpl zzc_2;
    public final Sdk zza = new Sdk();

    public static class Sdk {
        public final Client zza = new Client();
    }

    public static class Client {
        public Boolean dataCollectionEnabled;

        public void zzI(boolean enabled) {
            dataCollectionEnabled = enabled;
        }
    }
}
