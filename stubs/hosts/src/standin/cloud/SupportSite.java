// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): the FAQ
// pages on http://support.example that the app's FAQ screen opens (/support/faq/ in English and
// /<de|es|it|fr>/support/faq/).
package standin.cloud;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class SupportSite {

    private final Map<String, byte[]> pages = new HashMap<>();

    SupportSite() {
        pages.put("/support/faq/", Media.html("en", "Frequently asked questions",
                "Q: The app does not find my device.",
                "Switch on Wi-Fi in the device menu, join the device's network in the phone's Wi-Fi settings, then tap Connect in the app. Mobile data may stay on.",
                "Q: How do I update the firmware?",
                "Open My devices in the app. When a newer firmware is available it is downloaded first; connect to the device and tap Send to install it.",
                "Q: Where are my photos and videos?",
                "Files taken from the live view are in the app's album. Files recorded on the device can be copied from the device album while connected.",
                "Q: I forgot my password.",
                "Tap Forgot password on the sign-in screen; we send a verification code to your e-mail address."));
        pages.put("/de/support/faq/", Media.html("de", "H\u00e4ufige Fragen",
                "Q: Die App findet mein Ger\u00e4t nicht.",
                "Schalten Sie im Ger\u00e4temen\u00fc WLAN ein, verbinden Sie das Telefon in den WLAN-Einstellungen mit dem Netz des Ger\u00e4ts und tippen Sie in der App auf Verbinden.",
                "Q: Wie aktualisiere ich die Firmware?",
                "\u00d6ffnen Sie Meine Ger\u00e4te. Eine neuere Firmware wird zuerst heruntergeladen; verbinden Sie dann das Ger\u00e4t und tippen Sie auf Senden."));
        pages.put("/es/support/faq/", Media.html("es", "Preguntas frecuentes",
                "Q: La aplicaci\u00f3n no encuentra mi dispositivo.",
                "Active el Wi-Fi en el men\u00fa del dispositivo, con\u00e9ctese a su red desde los ajustes de Wi-Fi del tel\u00e9fono y pulse Conectar en la aplicaci\u00f3n.",
                "Q: \u00bfC\u00f3mo actualizo el firmware?",
                "Abra Mis dispositivos. El firmware nuevo se descarga primero; despu\u00e9s conecte el dispositivo y pulse Enviar."));
        pages.put("/it/support/faq/", Media.html("it", "Domande frequenti",
                "Q: L'app non trova il mio dispositivo.",
                "Attivate il Wi-Fi nel men\u00f9 del dispositivo, collegate il telefono alla sua rete dalle impostazioni Wi-Fi e toccate Connetti nell'app.",
                "Q: Come aggiorno il firmware?",
                "Aprite I miei dispositivi. Il nuovo firmware viene prima scaricato; poi collegate il dispositivo e toccate Invia."));
        pages.put("/fr/support/faq/", Media.html("fr", "Questions fr\u00e9quentes",
                "Q: L'application ne trouve pas mon appareil.",
                "Activez le Wi-Fi dans le menu de l'appareil, connectez le t\u00e9l\u00e9phone \u00e0 son r\u00e9seau dans les r\u00e9glages Wi-Fi, puis touchez Connecter dans l'application.",
                "Q: Comment mettre \u00e0 jour le firmware ?",
                "Ouvrez Mes appareils. Le nouveau firmware est d'abord t\u00e9l\u00e9charg\u00e9 ; connectez ensuite l'appareil et touchez Envoyer."));
    }

    void serve(Exchange ex) throws IOException {
        String path = ex.path;
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        byte[] page = pages.get(path);
        if (!ex.method.equals("GET") && !ex.method.equals("HEAD")) {
            Http.send(ex, 405, "text/plain; charset=utf-8", Http.utf8("Method not allowed\n"));
        } else if (page == null) {
            Http.send(ex, 404, "text/html; charset=utf-8",
                    Media.html("en", "Page not found", "There is no page at " + ex.path + "."));
        } else {
            Http.send(ex, 200, "text/html; charset=utf-8", page);
        }
    }
}
