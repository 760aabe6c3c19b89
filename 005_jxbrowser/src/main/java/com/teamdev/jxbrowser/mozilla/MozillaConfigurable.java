/*
 * Keeps per-browser BrowserPreferences for images, JavaScript and plugins, and pushes the whole
 * object to the peer, followed by a refresh, whenever a mapped feature changes. Features with no
 * setter are ignored. Font, zoom and Java plugin scanning are read or written directly in Mozilla
 * preference branches or the content viewer, on the XPCOM thread via invokeAndWait. The
 * constructor turns every allow flag on, turns Java scanning off and sets the engine's zoom bounds
 * to the 10–1000 percent range that setZoomValue accepts. A static auto-offline flag is shared by
 * all instances.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.Configurable;
import com.teamdev.jxbrowser.Feature;
import com.teamdev.jxbrowser.gecko.BrowserPreferences;
import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.awt.Font;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIContentViewer;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDocShell;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIMarkupDocumentViewer;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.xpcom.Mozilla;

public class MozillaConfigurable implements Configurable {
    private final MozillaBrowser browser;
    private final BrowserPreferences preferences;
    private final Map<Feature, FeatureSetter> featureSetters;
    /**
     * Static, so one value applies to every instance; it defaults to true and is changed only
     * through the two accessors below.
     */
    private static boolean autoEnableOfflineMode = true;

    public static boolean canAutoEnableOfflineMode() {
        return autoEnableOfflineMode;
    }

    public static void setAutoEnableOfflineMode(boolean enable) {
        autoEnableOfflineMode = enable;
    }

    MozillaConfigurable(MozillaBrowser browser) {
        this.browser = browser;
        // The constructor only fills this object; the peer first receives it on the first
        // setFeature call for a mapped feature.
        this.preferences = new BrowserPreferences();
        preferences.setAllowAuthentication(true);
        preferences.setAllowImages(true);
        preferences.setAllowJavascript(true);
        preferences.setAllowMetaRedirects(true);
        preferences.setAllowPlugins(true);
        preferences.setAllowSubframes(true);
        preferences.setZoom(1.0f);

        // Only these three features are mapped. setFeature ignores any other key, and getFeatures
        // reports exactly these three.
        this.featureSetters = new EnumMap<Feature, FeatureSetter>(Feature.class);
        featureSetters.put(Feature.DOWNLOAD_IMAGES, new ImagesSetter());
        featureSetters.put(Feature.JAVASCRIPT, new JavascriptSetter());
        featureSetters.put(Feature.PLUGINS, new PluginsSetter());

        // disable Java by default.
        new JavaRuntimeSetter().apply(false);

        // Sets the engine's zoom.maxPercent and zoom.minPercent to 1000 and 10, the same range
        // setZoomValue accepts.
        configureZoomPreferences();
    }


    public void disableFeature(Feature feature) {
        setFeature(feature, false);
    }

    /**
     * Enabling PLUGINS writes the Java-off scan value again, so turning plugins on does not also
     * enable Java scanning.
     */
    public void enableFeature(Feature feature) {
        setFeature(feature, true);
        if (feature == Feature.PLUGINS) {
            new JavaRuntimeSetter().apply(false);
        }
    }

    public Map<Feature, Boolean> getFeatures() {
        Map<Feature, Boolean> features = new EnumMap<Feature, Boolean>(Feature.class);
        features.put(Feature.DOWNLOAD_IMAGES, preferences.isAllowImages());
        features.put(Feature.JAVASCRIPT, preferences.isAllowJavascript());
        features.put(Feature.PLUGINS, preferences.isAllowPlugins());
        return features;
    }

    /**
     * Each mapped entry triggers its own push and refresh; a map with JAVASCRIPT and PLUGINS
     * refreshes the peer twice. A null Boolean value fails on unboxing with a
     * NullPointerException.
     */
    public void setFeatures(Map<Feature, Boolean> features) {
        Set<Feature> keys = features.keySet();
        for (Feature feature : keys) {
            setFeature(feature, features.get(feature));
        }
    }

    /**
     * Reads default-branch values, not user overrides. font.default.x-western names the generic
     * family; the face comes from font.name.<family>.x-western and the size from
     * font.size.variable.x-western. Example: if the generic family is serif, the face is read from
     * font.name.serif.x-western. The result is always a PLAIN font.
     */
    public Font getDefaultFont() {
        final AtomicReference<Font> fontAtomicReference = new AtomicReference<Font>();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIPrefService prefService = (nsIPrefService) Mozilla.getInstance().getServiceManager()
                        .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID); //NON-NLS
                nsIPrefBranch defaultBranch = prefService.getDefaultBranch("font.default.");//NON-NLS
                String backendName = defaultBranch.getCharPref("x-western");//NON-NLS
                nsIPrefBranch nameBranch = prefService.getDefaultBranch("font.name." + backendName + ".");//NON-NLS
                String fontName = nameBranch.getCharPref("x-western");//NON-NLS
                nsIPrefBranch fontBranch = prefService.getDefaultBranch("font.size.variable.");//NON-NLS
                int fontSize = fontBranch.getIntPref("x-western");//NON-NLS
                fontAtomicReference.set(new Font(fontName, Font.PLAIN, fontSize));
            }
        });
        return fontAtomicReference.get();
    }

    /**
     * Resolves the generic family the same way as getDefaultFont, then writes the family name and
     * integer point size into the default branch; the font's style is not stored.
     */
    public void setDefaultFont(final Font font) {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIPrefService prefService = (nsIPrefService) Mozilla.getInstance().getServiceManager()
                        .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID); //NON-NLS
                nsIPrefBranch defaultBranch = prefService.getDefaultBranch("font.default.");//NON-NLS
                String backendName = defaultBranch.getCharPref("x-western");//NON-NLS
                nsIPrefBranch nameBranch = prefService.getDefaultBranch("font.name." + backendName + ".");//NON-NLS
                nameBranch.setCharPref("x-western", font.getFamily());//NON-NLS
                nsIPrefBranch fontBranch = prefService.getDefaultBranch("font.size.variable.");//NON-NLS
                fontBranch.setIntPref("x-western", font.getSize());//NON-NLS
            }
        });
    }

    /**
     * Walks from the content DOM window through nsIInterfaceRequestor, nsIWebNavigation and
     * nsIDocShell to the content viewer, then reads the markup viewer's full zoom. The factor is
     * scaled by 100 and truncated: 1.5 gives 150, and 0.333 gives 33.
     */
    public int getZoomValue() {
        final AtomicReference<Float> zoomFactor = new AtomicReference<Float>();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIWebBrowser webBrowser = browser.getPeer().getNsIWebBrowser();
                nsIDOMWindow contentDOMWindow = webBrowser.getContentDOMWindow();
                XPCOMManager xpcomManager = XPCOMManager.getInstance();
                nsIInterfaceRequestor interfaceRequestor = xpcomManager.queryInterface(contentDOMWindow, nsIInterfaceRequestor.class);
                nsIDocShell docShell = xpcomManager.queryInterface(
                        ((nsIWebNavigation)interfaceRequestor.getInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID)), nsIDocShell.class);

                nsIContentViewer contentViewer = docShell.getContentViewer();
                nsIMarkupDocumentViewer markupDocumentViewer = xpcomManager.queryInterface(
                        contentViewer, nsIMarkupDocumentViewer.class);

                zoomFactor.set(markupDocumentViewer.getFullZoom());
            }
        });
        Float zoom = zoomFactor.get();
        return (int) (zoom * 100);
    }

    public void setZoomValue(int zoomValue) {
        // Values outside 10 to 1000 are rejected before any engine call. Inside the range, the
        // percent becomes a factor: 250 gives 2.5.
        if (zoomValue < 10 || zoomValue > 1000) {
            throw new IllegalArgumentException("Zoom value must be between 10 and 1000.");
        }
        final float zoom = zoomValue / 100.0f;
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIWebBrowser webBrowser = browser.getPeer().getNsIWebBrowser();
                nsIDOMWindow contentDOMWindow = webBrowser.getContentDOMWindow();
                XPCOMManager xpcomManager = XPCOMManager.getInstance();
                nsIInterfaceRequestor interfaceRequestor = xpcomManager.queryInterface(contentDOMWindow, nsIInterfaceRequestor.class);
                nsIDocShell docShell = xpcomManager.queryInterface(
                        ((nsIWebNavigation)interfaceRequestor.getInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID)), nsIDocShell.class);

                nsIContentViewer contentViewer = docShell.getContentViewer();
                nsIMarkupDocumentViewer markupDocumentViewer = xpcomManager.queryInterface(
                        contentViewer, nsIMarkupDocumentViewer.class);
                markupDocumentViewer.setFullZoom(zoom);
            }
        });
    }

    /**
     * An unmapped feature changes nothing and causes no refresh. A mapped one flips its flag, then
     * sends all preferences to the peer and refreshes it.
     */
    private void setFeature(Feature feature, boolean enabled) {
        if (featureSetters.containsKey(feature)) {
            FeatureSetter setter = featureSetters.get(feature);
            setter.apply(enabled);
            applyPreferences();
        }
    }

    /**
     * The whole preferences object is sent each time, not just the flag that changed.
     */
    private void applyPreferences() {
        WebBrowser peer = browser.getPeer();
        peer.setPreferences(preferences);
        peer.refresh();
    }

    private void configureZoomPreferences() {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIPrefService prefService = (nsIPrefService) Mozilla.getInstance().getServiceManager()
                        .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID); //NON-NLS
                nsIPrefBranch branch = prefService.getBranch("zoom.");//NON-NLS
                branch.setIntPref("maxPercent", 1000);//NON-NLS
                branch.setIntPref("minPercent", 10);//NON-NLS
            }
        });
    }

    /**
     * Flips one setting when applied. The three BrowserPreferences setters rely on setFeature to
     * push the change to the peer.
     */
    private interface FeatureSetter {
        void apply(boolean enabled);
    }

    private class ImagesSetter implements FeatureSetter {
        public void apply(boolean enabled) {
            preferences.setAllowImages(enabled);
        }
    }

    private class JavascriptSetter implements FeatureSetter {
        public void apply(boolean enabled) {
            preferences.setAllowJavascript(enabled);
        }
    }

    private class PluginsSetter implements FeatureSetter {
        public void apply(boolean enabled) {
            preferences.setAllowPlugins(enabled);
        }
    }

    /**
     * Writes plugin.scan.SunJRE directly in the engine preferences. When enabled it stores the
     * JVM's java.specification.version; otherwise it stores the fixed string below. It is not in
     * the feature map, so it runs only through explicit calls.
     */
    private class JavaRuntimeSetter implements FeatureSetter {
        public void apply(final boolean enabled) {
            final String Default_version = "999"; //NON-NLS
            XPCOM.invokeAndWait(new Runnable() {
                public void run() {
                    nsIPrefService prefService = (nsIPrefService) Mozilla.getInstance().getServiceManager()
                            .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID); //NON-NLS
                    nsIPrefBranch jreVersionBranch = prefService.getBranch("plugin.scan.");//NON-NLS
                    if (enabled) {
                        jreVersionBranch.setCharPref("SunJRE", System.getProperty("java.specification.version")); //NON-NLS
                    } else {
                        jreVersionBranch.setCharPref("SunJRE", Default_version);
                    }
                }
            });
        }
    }
}
