/*
 * Lazily finds, downloads and loads the RiskNav adapter implementation, and caches it in a static
 * field behind synchronized access. getAdapter can take the implementation straight from the class
 * path when a system property asks for it. Otherwise it builds three jar names from built-in
 * baseline versions and lets a downloaded or local custom XML version map, keyed by TWS build,
 * raise them. It then downloads any stale jars into the data directory and instantiates the
 * implementation through a dedicated class loader over those jars. Build details from the jar
 * manifests go into public static strings.
 */
package portfolio.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.InvalidPropertiesFormatException;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import jclient.ClientContext;

import jfix.UiConstants;

import belvalio.Settings;

import jutils.FileDownloader;
import jutils.Log;

import riskenv.RiskNavAdapterIf;

import riskfeed.RiskFeedVersion;

import trader.common.DownloadLocation;

import trader.common.tag.DefaultLocationTag;

import obtator.jutils.DownloadStatus;
import obtator.jutils.FileUtils;
import trader.common.RemoteFile;

/**
 * Holds only static state and is used through its static methods.
 */
public class RiskNavLoader {

    /**
     * Name of the server version map inside the data directory; loadVersionMap reads it only when
     * no custom map file exists.
     */
    private static final String VERSION_MAP_FILE = "risknav_versionmap.xml";
    private static final String riskNavArtifact = "risknav";
    private static final String PIVOT_ARTIFACT = "pivot";
    private static final String RISKNAV_OTHER_ARTIFACT = "riskNavOther";
    private static final String JAR_SUFFIX = ".jar";
    private static final String riskNavVersionKey = "risknav.version";
    private static final String PIVOT_VERSION_KEY = "pivot.version";
    private static final String RISKNAV_OTHER_VERSION_KEY = "riskNavOther.version";
    private static final String BUILD_NO_ATTRIBUTE = "Build-No";
    private static final String BUILD_TIME_ATTRIBUTE = "Build-Time";

    /**
     * Cached implementation, null until a load succeeds; getAdapter and isLoaded access it under
     * the class lock.
     */
    private static RiskNavAdapterIf adapter = null;

    /**
     * Manifest build descriptions set by recordBuildInfo; riskNavBuild becomes "CP version" when
     * the class-path route succeeds, and all stay empty before any load.
     */
    public static String pivotBuild = "";
    public static String riskNavBuild = "";
    public static String riskNavOtherBuild = "";
    
    /**
     * Baseline versions used to form jar names; getAdapter raises each to a floor, and a newer
     * version-map entry changes only the jar name, never these fields.
     */
    private static String pivotVersion = "1.5.4";
    private static String riskNavVersion = "2.8.10";
    private static String riskNavOtherVersion = "1.2";

    public static synchronized RiskNavAdapterIf getAdapter() {
        if (adapter == null) {
            // Read on every call while no adapter is cached; only the exact value "true" selects
            // the class-path route.
            boolean stopDownload = "true".equals(System.getProperty(STOP_DOWNLOAD_PROP,"")); //set to false to load riskNav from the URL

            //this is the way we can use the source-versions of risknav from the class-path
            if (stopDownload) {
                ClassLoader cpl = Thread.currentThread().getContextClassLoader();
                try {
                    // Any failure here is logged and the method falls through to the download
                    // route instead of returning.
                    Class cls = (Class) cpl.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl");
                    adapter = (RiskNavAdapterIf) cls.newInstance();
                    riskNavBuild = "CP version";
                    Log.info("Loaded RiskNav jars");
                    return adapter;
                } catch (Throwable ex) {
                    Log.error("RiskNav jars cannot be loaded from classpath in debugging",ex);
                }
            }

            try {
                // find max RiskNav version
                if (isVersionNewer(riskNavVersion, "1.15.0")) {
                   riskNavVersion = "1.15.0";
                }

                if (isVersionNewer(pivotVersion, "1.4.9")) {
                    pivotVersion = "1.4.9";
                }

                // "1.2" parses as 1.2.0 on both sides, so the versions are equal and nothing
                // changes.
                if (isVersionNewer(riskNavOtherVersion, "1.2")) {
                    riskNavOtherVersion = "1.2";
                }

                // With the defaults this gives "risknav-2.8.10.jar".
                String riskNavJar = riskNavArtifact + "-" + riskNavVersion + JAR_SUFFIX;
                String pivotJar = PIVOT_ARTIFACT + "-" + pivotVersion + JAR_SUFFIX;
                String riskNavOtherJar = RISKNAV_OTHER_ARTIFACT + "-" + riskNavOtherVersion + ".jar";
                // Debug mode skips the jar download below and softens how a missing version map is
                // reported.
                boolean debugMode = Log.isDebug();

                RemoteFile rncurl = DownloadLocation.VERSION_MAP.getLocation();
                String remoteVersionMap = rncurl.getAddress();
                Log.info("Checking risknav versionmap at " + remoteVersionMap);
                DownloadStatus err = FileUtils.createDownloadStatus();
                String fileName = localFile(VERSION_MAP_FILE).getAbsolutePath();
                Log.info("downloading file: " + rncurl + " -> " + fileName);
                // createNewFile does nothing if the file already exists.
                new File(fileName).createNewFile();
                FileUtils.download(rncurl.getName(), fileName, err);
                FileUtils.updateFile(new File(fileName));
                // When the map cannot be downloaded, the baseline jar names from above are kept.
                if (err.failed()) {
                    if (debugMode) {
                        Log.warn("Missing Version Mapping for Risk Navigator, I'm trying the latest ones...");
                    } else {
                        Log.reportError("Missing Version Mapping for Risk Navigator, I'm trying the latest ones...");
                    }
                } else {
                    Properties versionsMap = loadVersionMap();

                    // override names with versions from versionMap
                    String newRiskNavVer = versionsMap.getProperty(riskNavVersionKey);
                    // The map can only move a version upward: against 2.8.10, an entry of 2.9.0
                    // selects risknav-2.9.0.jar, while 2.8.9 is ignored because 9 is below 10
                    // numerically.
                    if (newRiskNavVer != null && newRiskNavVer.trim().length() > 0 && isVersionNewer(riskNavVersion, newRiskNavVer.trim())) {
                        riskNavJar = riskNavArtifact + "-" + newRiskNavVer.trim() + JAR_SUFFIX;
                    }

                    String newPivotVer = versionsMap.getProperty(PIVOT_VERSION_KEY);
                    if (newPivotVer != null && newPivotVer.trim().length() > 0 && isVersionNewer(pivotVersion, newPivotVer.trim())) {
                        pivotJar = PIVOT_ARTIFACT + "-" + newPivotVer.trim() + JAR_SUFFIX;
                    }

                    String newRiskNavOtherVer = versionsMap.getProperty(RISKNAV_OTHER_VERSION_KEY);
                    if (newRiskNavOtherVer != null && newRiskNavOtherVer.trim().length() > 0 && isVersionNewer(riskNavOtherVersion, newRiskNavOtherVer.trim())) {
                        riskNavOtherJar = RISKNAV_OTHER_ARTIFACT + "-" + newRiskNavOtherVer.trim() + JAR_SUFFIX;
                    }
                }

                // In debug mode the jars must already be in the data directory; nothing is
                // fetched.
                if (!debugMode) {
                    String[] partsfileNames = {riskNavJar, pivotJar, riskNavOtherJar};

                    if (!downloadFiles(partsfileNames)) {
                        Log.warn("Error occured during the download of risk navigator's libraries");
                        // Returning without caching leaves adapter null, so the next call repeats
                        // the whole process.
                        return null;
                    }
                }

                File riskNavJarFile = localFile(riskNavJar);
                File pivotJarFile = localFile(pivotJar);
                File riskNavOtherJarFile = localFile(riskNavOtherJar);

                // Runs before adapter is assigned, so the build summary is logged on this path.
                recordBuildInfo(riskNavJarFile, pivotJarFile, riskNavOtherJarFile);

                ClassLoader loader = null;
                try {
                    ClassLoader parentCl = Thread.currentThread().getContextClassLoader();
                    // All three jars must exist; otherwise loader stays null and no adapter is
                    // created.
                    if (riskNavJarFile.exists() && pivotJarFile.exists() && riskNavOtherJarFile.exists()) {
                        Log.info("Using JAR files:" + riskNavJarFile.getAbsolutePath() + ", " + pivotJarFile.getAbsolutePath() + ", " + riskNavOtherJarFile.getAbsolutePath());
                        // The caller's context loader is the parent, so classes not found in the
                        // three jars resolve through it.
                        loader = new RiskNavClassLoader(new URL[]{
                                    riskNavJarFile.toURL(),
                                    pivotJarFile.toURL(),
                                    riskNavOtherJarFile.toURL()
                                }, parentCl);
                    } else {
                        Log.warn("Error, one of the required jars is missing:"
                                + riskNavJarFile.getAbsolutePath() + ", " + pivotJarFile.getAbsolutePath() + ", " + riskNavOtherJarFile.getAbsolutePath());
                        if (debugMode) {
                            Log.showMessage(ClientContext.parentComponent(), DefaultLocationTag.RISKNAV_MISSING.getText());
                        }
                    }
                } catch (Throwable ex) {
                    Log.error("Can't create Risk Navigator's classloader", ex);
                }

                if (loader != null) {
                    // The new loader stays the context loader of the calling thread after this
                    // method returns.
                    Thread.currentThread().setContextClassLoader(loader);
                    Class cls = (Class) loader.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl");
                    adapter = (RiskNavAdapterIf) cls.newInstance();
                } else {
                    Log.warn("Can't create Risk Navigator's resourceloader");
                }
            } catch (Throwable ex) {
                // Covers class loading and instantiation failures as well; adapter remains null
                // and a later call retries.
                Log.logException(ex);
                Log.warn("Risk Navigator can't be used.");
            }
        }

        return adapter;
    }

    public static synchronized boolean isLoaded() {
        return adapter != null;
    }

    /**
     * Prefixes of UiConstants.buildFileVersion that mark a working build; the narrow and wide
     * forms differ at the fourth digit, so both are tested.
     */
    private static final String WORK_BUILD_PREFIX = "Build 999.9a,";

    private static final String WORK_BUILD_PREFIX_WIDE = "Build 9999.9a,";

    private static void recordBuildInfo(File riskNavJarFile, File pivotJarFile, File riskNavOtherJarFile) {
        // readManifest returns null for a jar that cannot be opened, which yields an empty build
        // string below.
        Attributes riskNavAttributes = readManifest(riskNavJarFile);
        Attributes pivotAttributes = readManifest(pivotJarFile);
        Attributes riskNavOtherAttributes = readManifest(riskNavOtherJarFile);

        riskNavBuild = riskNavAttributes == null ? "" : buildDescription(riskNavAttributes);
        pivotBuild = pivotAttributes == null ? "" : buildDescription(pivotAttributes);
        riskNavOtherBuild = riskNavOtherAttributes == null ? "" : buildDescription(riskNavOtherAttributes);

        // When called from getAdapter the adapter is still null, so the summary is always logged
        // there.
        if (!isLoaded()) {
            Log.info("Riskfeed " + RiskFeedVersion.getVersion() + ", " + RiskFeedVersion.getBuildTime() + " RiskNav " + riskNavBuild + " Pivot Build " + pivotBuild + " RiskNavOther Build " + riskNavOtherBuild);
        }
    }

    /**
     * Joins Build-No and Build-Time; e.g. Build-No "42" with no Build-Time gives "42, ", and
     * neither attribute gives "".
     */
    private static String buildDescription(Attributes attrs) {
        StringBuilder sb = new StringBuilder();
        String number = attrs.getValue(BUILD_NO_ATTRIBUTE);
        if (number != null) {
            sb.append(number).append(", ");
        }
        String time = attrs.getValue(BUILD_TIME_ATTRIBUTE);
        if (time != null) {
            sb.append(time);
        }
        return sb.toString();
    }

    /**
     * A custom map in the data directory takes precedence over the downloaded server map.
     */
    private static final String CUSTOM_VERSION_MAP_FILE = "risknav_custom_versionmap.xml";

    private static Properties loadVersionMap() {
        FileInputStream in = null;
        Properties result = new Properties();
        try {
            File customVersionFile = localFile(CUSTOM_VERSION_MAP_FILE);
            File versionsFile = customVersionFile;
            boolean useServerVersionFile = false;
            if (!versionsFile.exists()) {
                useServerVersionFile = true;
                versionsFile = localFile(VERSION_MAP_FILE);
            } else {
                Log.warn("Local custom RiskNav versiomap was found: " + CUSTOM_VERSION_MAP_FILE);
            }
            if (useServerVersionFile) {
                Log.info("Reading RiskNav versionmap: " + versionsFile.getAbsolutePath());
            }
            in = new FileInputStream(versionsFile);
            if (!useServerVersionFile) {
                Log.warn("Loading custom versionmap (it overwrites the server version) . Remove [" + customVersionFile.getAbsolutePath() + "] if you want to use the latest from the server");
            }
            // The XML map's keys are labels and each value is a block of properties text parsed
            // further below; on a read or format error the result stays empty or partial.
            result.loadFromXML(in);
            in.close();
        } catch (InvalidPropertiesFormatException ex) {
            Log.logException(ex);
        } catch (IOException ex) {
            Log.logException(ex);
        }

        // Working builds prefer the "work" entry and fall back to the entry for the TWS version.
        boolean triadOCLatest = (UiConstants.buildFileVersion.startsWith(WORK_BUILD_PREFIX_WIDE)||UiConstants.buildFileVersion.startsWith(WORK_BUILD_PREFIX));
        String tws = String.valueOf(UiConstants.twsVersion);

        String buildVersion = null;

        if (triadOCLatest) {
            buildVersion = findVersionEntry(result, WORK_LABEL);//find 'work' label
            if (buildVersion != null) {
                Log.warn("TWS working version: loading 'working' RiskNav");
            } else {
                buildVersion = findVersionEntry(result, tws);
                Log.warn("TWS working version: loading RiskNav for TWS" + tws);
            }
        } else {
            // Regular builds use only the entry matching the TWS version.
            buildVersion = findVersionEntry(result, tws);
        }

        Properties versions = new Properties();
        // With no matching entry an empty Properties is returned, so getAdapter finds no override
        // and keeps its baseline jar names.
        if (buildVersion != null) {
            StringReader r = new StringReader(buildVersion);
            try {
                versions.load(new SanitizingReader(r));
            } catch (IOException ex) {
                Log.logException(ex);
            }
        }
        return versions;
    }

    /**
     * Tries an exact key first, then the first label that contains the key as a substring.
     */
    private static String findVersionEntry(Properties result, String tws) {
        String buildVersion = result.getProperty(tws);
        if (buildVersion == null) {
            //looking for the first label that contains the requested key
            for (Map.Entry<Object, Object> entry : result.entrySet()) {
                String label = (String) entry.getKey();
                // Substring matching lets a key "12" match labels such as "v12" or "123";
                // Properties iteration order is unspecified, so with several matches which one
                // wins is not defined.
                if (label.indexOf(tws) > -1) {
                    buildVersion = (String) entry.getValue();
                    break;
                }
            }
        }
        return buildVersion;
    }

    private static File localFile(String name) {
        // All local artifacts, version maps and jars, live directly under the settings data
        // directory.
        return new File(Settings.getDataDirectory(), name);
    }

    /**
     * Returns null for a null file or when the jar cannot be opened or read, for example when it
     * does not exist.
     */
    private static Attributes readManifest(File file) {
        Attributes attrs = null;
        if (file != null) {
            try {
                JarFile jar = new JarFile(file);
                Manifest manifest = jar.getManifest();
                attrs = manifest.getMainAttributes();
            } catch (IOException e) {
                Log.warn("Cannot get manifest from " + file);
            }
        }
        return attrs;
    }

    /**
     * Stops at the first file that fails and returns false; an empty array returns true.
     */
    private static boolean downloadFiles(String[] partsfileNames) {
        boolean allPartFilesExist = true;
        Log.info("Checking risknav files in " + DownloadLocation.RISKNAV_FILES.getLocation().getAddress());
        for (String fname : partsfileNames) {
            allPartFilesExist = downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile(fname),
                    localFile(fname).getAbsolutePath());
            if (!allPartFilesExist) {
                Log.warn("can't download risk navigators's file: " + fname);
                break;
            }
        }
        return allPartFilesExist;
    }
    private static final String STOP_DOWNLOAD_PROP = "risknav.debug.stopdownload";

    /**
     * Downloads when the local file is missing, empty, or older than the remote file's
     * last-modified time, and reports success only if a non-empty file ends up on disk.
     */
    public static boolean downloadIfNeeded(RemoteFile url, String fileName) {
        boolean isDownloadSuccess = false;
        try {
            File localFile = new File(fileName);
            boolean download = true;
            if (localFile.exists()) {
                // A zero-length file is always fetched again, whatever its timestamp.
                if (localFile.length() != 0) {
                    download = localFile.lastModified() < FileUtils.lastModified(url);
                }
            }

            if (download) {
                Log.info("downloading file: " + fileName);

                FileDownloader downloader = new FileDownloader(ClientContext.instance().parentComponent(),
                        url, fileName, fileName, false);
                downloader.start();
                // Blocks the caller until the downloader finishes.
                downloader.waitForCompletion();
                // Success is judged from the file on disk, not from the downloader itself.
                isDownloadSuccess = localFile.exists() && localFile.length() != 0;
                if (!isDownloadSuccess) {
                    Log.warn("[" + fileName + "] from [" + url + "] not exist");
                }
            } else {
                Log.info("using already downloaded file " + fileName);
                isDownloadSuccess = true;
            }
        } catch (Exception e) {
            // Any exception, including from the remote timestamp lookup, counts as a failed
            // download.
            Log.error("can't load file [" + fileName + "] from [" + url + "]", e);
            isDownloadSuccess = false;
        }


        return isDownloadSuccess;
    }
    /**
     * Label in the version map selected for working builds.
     */
    private static final String WORK_LABEL = "work";

    /**
     * Compares major, then minor, then patch numerically; e.g. filter 2.8.10 against 2.9.0 is true
     * at the minor step, and equal versions give false.
     */
    private static boolean isVersionNewer(String filterVersion, String newVersion) {
        int[] filterVm = parseVersionParts(filterVersion);
        int[] newVm = parseVersionParts(newVersion);
        return newVm[0] > filterVm[0] || ((newVm[0] == filterVm[0]) && newVm[1] > filterVm[1])
                || newVm[0] == filterVm[0] && newVm[1] == filterVm[1] && newVm[2] > filterVm[2];
    }

    /**
     * Produces exactly three numbers: missing parts become 0 ("1.2" gives 1,2,0), parts beyond the
     * third are ignored, and a non-numeric part becomes 0 with a warning.
     */
    private static int[] parseVersionParts(String filterVersion) {
        int[] filterVm = new int[3];
        String[] filterVv = filterVersion.split("\\.");
        for (int n = 0; n < filterVv.length; n++) {
            if (n <= 2) {
                try {
                    filterVm[n] = Integer.parseInt(filterVv[n]);
                } catch (NumberFormatException ex) {
                    Log.warn("Unsupported risknav version " + filterVersion + " " + filterVv[n]);
                    filterVm[n] = 0;
                }
            }
        }
        return filterVm;
    }
}
