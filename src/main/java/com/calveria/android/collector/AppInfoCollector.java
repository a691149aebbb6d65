/*
 * Gathers facts about the host app (version, package name, installer, label, granted permissions,
 * signing certificate hashes, clone-environment markers, packer detection) and stores them in the
 * map inherited from BaseCollector. collect() is the entry point: it calls collectPackageInfo,
 * which does nothing unless NativeUtils reports itself loaded, because every stored key is
 * produced by nativeUtils.getKeyValue. Most values are packed into one JSONObject that is stored
 * as a single string, with versionName and versionCode stored as separate entries. Each helper
 * catches its own failures and returns "", false or a marker string, so one failing lookup does
 * not stop the rest.
 */
package com.calveria.android.collector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.calveria.android.internal.CryptoHelper;
import com.calveria.android.internal.ErrorLogger;
import com.calveria.android.internal.NativeUtils;

import com.android.apksig.ApkVerifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONObject;

class AppInfoCollector extends BaseCollector {

  private static final String LOG_TAG = "a";

  private final Context appContext;
  private final NativeUtils nativeUtils;
  private final CryptoHelper cryptoHelper;

  AppInfoCollector(final Context context, final NativeUtils nativeUtils, final CryptoHelper cryptoHelper) {
    this.appContext = context;
    this.nativeUtils = nativeUtils;
    this.cryptoHelper = cryptoHelper;
  }

  /**
   * Builds upper-case hex, two characters per byte, high nibble first; for example the byte -1
   * masks to 255 and gives "FF", and 10 gives "0A".
   */
  private String toHex(final byte[] bytes) {
    final char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    final char[] hex = new char[bytes.length * 2];

    for (int index = 0; index < bytes.length; ++index) {
      int value = bytes[index] & 255;
      hex[index * 2] = digits[value >>> 4];
      hex[index * 2 + 1] = digits[value & 15];
    }

    return new String(hex);
  }

  // The entry has to be read completely before its certificates become available.
  private static Certificate[] readCertificates(final JarFile jarFile, final JarEntry entry, final byte[] buffer) {
    Certificate[] certificates = null;

    try {
      InputStream stream = jarFile.getInputStream(entry);

      while (true) {
        if (stream.read(buffer, 0, buffer.length) == -1) {
          stream.close();
          if (entry != null) {
            certificates = entry.getCertificates();
          }
          break;
        }
      }
    } catch (Throwable ignored) {
    }

    return certificates;
  }

  /**
   * Returns "jiagu" only when the native library is loaded and reports that detection; otherwise,
   * or on any error, returns "".
   */
  private String getPackerName() {
    try {
      if (this.nativeUtils.isLoaded() && this.nativeUtils.isJiaguDetected()) {
        return "jiagu";
      }
    } catch (Throwable e) {
      ErrorLogger.getInstance().log(e);
    }

    return "";
  }

  /**
   * SHA-1 digest of the data rendered by toHex (40 upper-case hex characters), or "" if hashing
   * fails.
   */
  private String sha1Hex(byte[] data) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA1");
      digest.update(data);
      return this.toHex(digest.digest());
    } catch (Throwable e) {
      ErrorLogger.withTag(LOG_TAG).log(e);
      return "";
    }
  }

  /**
   * Nothing is recorded unless the native library is loaded. Version fields go straight into the
   * map; everything else is collected into one JSON object that is stored under its own key at the
   * end.
   */
  private void collectPackageInfo(final Context context) {
    String appLabel = "";

    try {
      PackageManager packageManager = context.getPackageManager();

      String packageName;
      try {
        packageName = context.getPackageName();
      } catch (Throwable e) {
        ErrorLogger.getInstance().log(e);
        // A failed package-name lookup still lets collection continue, using "error" as the name
        // for every later query.
        packageName = "error";
      }

      if (this.nativeUtils.isLoaded()) {
        PackageInfo packageInfo = null;

        try {
          // Flags 0 returns basic info only; this object is kept for firstInstallTime below, so it
          // is read before the variable is reused for the permission query.
          packageInfo = packageManager.getPackageInfo(packageName, 0);
          this.putValue(this.nativeUtils.getKeyValue("a"), packageInfo.versionName);
          this.putValue(this.nativeUtils.getKeyValue("b"), String.valueOf(packageInfo.versionCode));
        } catch (Throwable e) {
          ErrorLogger.getInstance().log(e);
        }

        String installerPackageName;
        try {
          installerPackageName = packageManager.getInstallerPackageName(packageName);
        } catch (Throwable e) {
          ErrorLogger.getInstance().log(e);
          installerPackageName = "";
        }

        try {
          appLabel = this.getAppLabel(context);
        } catch (Throwable e) {
          ErrorLogger.getInstance().log(e);
        }

        boolean installerMatches;
        // Installer match is a prefix test, so a null installer or one that fails the check gives
        // false.
        if (installerPackageName != null && installerPackageName.startsWith(this.nativeUtils.getKeyValue("dt"))) {
          installerMatches = true;
        } else {
          installerMatches = false;
        }

        JSONObject json = new JSONObject();
        json.put(this.nativeUtils.getKeyValue("d"), packageName);
        // The first value of the pair is the clone flag and the second is any file content read
        // during the check.
        Pair cloneCheck = this.checkCloneMarkers(context);
        json.put(this.nativeUtils.getKeyValue("e"), cloneCheck.first);
        json.put(this.nativeUtils.getKeyValue("ds"), cloneCheck.second);
        json.put(this.nativeUtils.getKeyValue("f"), this.getSignatureHashes(context));
        json.put(this.nativeUtils.getKeyValue("ef"), this.getSignatureHash());
        json.put(this.nativeUtils.getKeyValue("g"), installerMatches);
        json.put(this.nativeUtils.getKeyValue("h"), installerPackageName);
        json.put(this.nativeUtils.getKeyValue("i"), appLabel);
        json.put(this.nativeUtils.getKeyValue("dr"), String.valueOf(this.hasInstallerApi(context)));
        json.put(this.nativeUtils.getKeyValue("eb"), this.getCloneEnvName());
        json.put(this.nativeUtils.getKeyValue("ec"), this.getInstallerName(context));
        json.put(this.nativeUtils.getKeyValue("eg"), this.getPackerName());
        // firstInstallTime is left out when the first package lookup failed.
        if (packageInfo != null) {
          json.put(this.nativeUtils.getKeyValue("j"), packageInfo.firstInstallTime);
        }

        ArrayList grantedPermissions = new ArrayList();

        try {
          // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions and
          // requestedPermissionsFlags with parallel arrays.
          packageInfo = packageManager.getPackageInfo(packageName, 4096);
          if (packageInfo != null && packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length > 0) {
            for (int index = 0; index < packageInfo.requestedPermissions.length; ++index) {
              // only granted permissions, stored by their short lower-case name
              if ((packageInfo.requestedPermissionsFlags[index] & 2) != 0) {
                String permission = packageInfo.requestedPermissions[index];
                // For "android.permission.CAMERA" the last dot is at 18, so nameStart is 19 and
                // "camera" is stored; a name without a dot gives nameStart 0 and keeps the whole
                // name, and one ending in a dot is skipped.
                int nameStart = 1 + permission.lastIndexOf(".");
                if (permission.length() > nameStart) {
                  grantedPermissions.add(permission.substring(nameStart).toLowerCase());
                }
              }
            }
          }
        } catch (Throwable e) {
          ErrorLogger.getInstance().log(e);
        }

        // Permissions are joined with commas; an empty list stores "".
        json.put(this.nativeUtils.getKeyValue("k"), TextUtils.join(",", grantedPermissions));
        this.putValue(this.nativeUtils.getKeyValue("c"), json.toString());
      }

    } catch (Throwable e) {
      ErrorLogger.withTag(LOG_TAG).log(e);
    }
  }

  /**
   * Returns an encoded SHA-1 of the APK's signing certificate, or "" when the native library is
   * not loaded or no certificate can be found.
   */
  private String getSignatureHash() {
    if (this.nativeUtils.isLoaded()) {
      try {
        String apkPath = this.nativeUtils.getBaseApkPath();

        String hash;
        Certificate certificate;
        // On Android N and later, ApkVerifier is tried first; it takes the first signer of the
        // first scheme that verified, checking v1, v2, v3, v3.1 and then v4 in that order. Any
        // exception here falls through to the JAR scan below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          try {
            ApkVerifier.Result result = (new ApkVerifier.Builder(new File(apkPath))).build().verify();
            if (result.isVerifiedUsingV1Scheme()) {
              certificate = ((ApkVerifier.Result.V1SchemeSignerInfo) result.getV1SchemeSigners().get(0)).getCertificate();
            } else if (result.isVerifiedUsingV2Scheme()) {
              certificate = ((ApkVerifier.Result.V2SchemeSignerInfo) result.getV2SchemeSigners().get(0)).getCertificate();
            } else if (result.isVerifiedUsingV3Scheme()) {
              certificate = ((ApkVerifier.Result.V3SchemeSignerInfo) result.getV3SchemeSigners().get(0)).getCertificate();
            } else if (result.isVerifiedUsingV31Scheme()) {
              certificate = ((ApkVerifier.Result.V3SchemeSignerInfo) result.getV31SchemeSigners().get(0)).getCertificate();
            } else {
              certificate = ((ApkVerifier.Result.V4SchemeSignerInfo) result.getV4SchemeSigners().get(0)).getCertificate();
            }

            // The DER encoding of the certificate is hashed, hex-encoded by toHex and then passed
            // through cryptoHelper.encode as UTF-8 bytes.
            byte[] encoded = certificate.getEncoded();
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            hash = this.toHex(digest.digest(encoded));
            return this.cryptoHelper.encode(hash.getBytes(StandardCharsets.UTF_8));
          } catch (Exception ignored) {
          }
        }

        // Fallback: take the certificate of the first signed entry in the APK.
        try (JarFile jarFile = new JarFile(apkPath)) {
          Enumeration entries = jarFile.entries();

          while (true) {
            // An APK with no signed file entry yields "".
            if (!entries.hasMoreElements()) {
              return "";
            }

            JarEntry entry = (JarEntry) entries.nextElement();
            if (!entry.isDirectory()) {
              // A fresh 8 KB buffer is used for each entry; readCertificates reads the whole entry
              // just to reach its certificates.
              Certificate[] certificates = readCertificates(jarFile, entry, new byte[8192]);
              if (certificates != null) {
                // Only the first certificate of the first signed entry is hashed.
                certificate = certificates[0];
                break;
              }
            }
          }

          byte[] encoded = certificate.getEncoded();
          MessageDigest digest = MessageDigest.getInstance("SHA-1");
          hash = this.toHex(digest.digest(encoded));
          // Both branches encode the same UTF-8 bytes; the named-charset form covers releases
          // before KITKAT, where StandardCharsets is not available.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return this.cryptoHelper.encode(hash.getBytes(StandardCharsets.UTF_8));
          } else {
            return this.cryptoHelper.encode(hash.getBytes("UTF-8"));
          }
        } catch (Exception ignored) {
        }
      } catch (Exception ignored) {
      }
    }

    return "";
  }

  /**
   * Looks up the app's own ApplicationInfo and returns its label, or "Unknown" if the lookup
   * throws.
   */
  private String getAppLabel(final Context context) {
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo = null;

    try {
      applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
    } catch (Throwable ignored) {
    }

    return applicationInfo != null ? (String) packageManager.getApplicationLabel(applicationInfo) : "Unknown";
  }

  /**
   * Reports the first detected environment in a fixed order, "gbox" before "chaos", or "" when
   * neither is detected, the library is not loaded, or detection throws.
   */
  private String getCloneEnvName() {
    try {
      if (this.nativeUtils.isLoaded()) {
        if (this.nativeUtils.isGboxDetected()) {
          return "gbox";
        }

        if (this.nativeUtils.isChaosDetected()) {
          return "chaos";
        }
      }
    } catch (Throwable ignored) {
    }

    return "";
  }

  /**
   * Returns the SHA-1 hex of each signing signature, joined with commas, or "" on failure.
   */
  private String getSignatureHashes(final Context context) {
    ArrayList hashes = new ArrayList();

    try {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      Signature[] signatures = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
          // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES; on P and later a failure here
          // returns "" at once rather than trying the older flag.
          signatures = packageManager.getPackageInfo(packageName, 134217728).signingInfo.getApkContentsSigners();
        } catch (Throwable e) {
          ErrorLogger.withTag(LOG_TAG).log(e);
          return "";
        }
      }

      if (signatures == null) {
        // 64 is PackageManager.GET_SIGNATURES, used below P or when the signing info gave no
        // signers.
        signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
      }

      int count = signatures.length;

      for (int index = 0; index < count; ++index) {
        String hash = this.sha1Hex(signatures[index].toByteArray());
        // Signatures whose hash failed are left out, so the list may be shorter than the array.
        if (!TextUtils.isEmpty(hash)) {
          hashes.add(hash);
        }
      }

      return TextUtils.join(",", hashes);
    } catch (Throwable e) {
      ErrorLogger.withTag(LOG_TAG).log(e);
      return "";
    }
  }


  /**
   * Queries the installer of a package named after the current time in milliseconds; the result is
   * true only when that call does not throw.
   */
  boolean hasInstallerApi(final Context context) {
    PackageManager packageManager = context.getPackageManager();

    try {
      packageManager.getInstallerPackageName(String.valueOf(System.currentTimeMillis()));
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Same query as hasInstallerApi, but returns the installer name itself, which may be null, or ""
   * if the call throws.
   */
  String getInstallerName(final Context context) {
    PackageManager packageManager = context.getPackageManager();

    try {
      return packageManager.getInstallerPackageName(String.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Runs the collection and returns the map shared through BaseCollector, including whatever was
   * stored before a failure.
   */
  ConcurrentMap<String, String> collect() {
    try {
      this.collectPackageInfo(this.appContext);
    } catch (Throwable e) {
      ErrorLogger.getInstance().log(e);
    }

    return this.getContexts();
  }

  /**
   * Scans the app's private files. The first file whose name contains the native key decides the
   * result: true if any line holds one of the listed marker words, otherwise false with the text
   * read so far. For every other file the same shared-preferences file is checked, and a
   * successful full read without "applisto" returns false with its content. With no private files
   * at all, neither check runs and the result is (false, "").
   */
  public Pair<Boolean, String> checkCloneMarkers(final Context context) {
    try {
      String[] fileNames = context.fileList();
      int count = fileNames.length;

      for (int index = 0; index < count; ++index) {
        String fileName = fileNames[index];
        if (fileName.contains(this.nativeUtils.getKeyValue("l"))) {
          InputStream fileStream = context.openFileInput(fileName);
          if (fileStream == null) {
            return new Pair<>(false, "");
          }

          InputStreamReader streamReader;
          if (Build.VERSION.SDK_INT >= 19) {
            streamReader = new InputStreamReader(fileStream, StandardCharsets.UTF_8);
          } else {
            streamReader = new InputStreamReader(fileStream, "UTF-8");
          }

          StringBuilder content = new StringBuilder();

          try (BufferedReader reader = new BufferedReader(streamReader)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
              content.append(line);
              // The match stops reading at the first line containing a marker, so the returned
              // content is empty in that case.
              if (line.contains("applisto") || line.contains("begal") || line.contains("appclone") || line.contains("bajingan") || line.contains("bangsat")) {
                return new Pair<>(true, "");
              }
            }
          } catch (Throwable ignored) {
          }

          return new Pair<>(false, content.toString());
        }

        // The path is the same for every file in the loop; it is rebuilt and checked each time the
        // name test fails.
        String prefsPath = context.getApplicationInfo().dataDir + "/shared_prefs/com.applisto.appcloner.classes.xml";
        File prefsFile = new File(prefsPath);
        if (prefsFile.exists()) {
          InputStream fileStream = new FileInputStream(prefsFile);

          InputStreamReader streamReader;
          if (Build.VERSION.SDK_INT >= 19) {
            streamReader = new InputStreamReader(fileStream, StandardCharsets.UTF_8);
          } else {
            streamReader = new InputStreamReader(fileStream, "UTF-8");
          }

          StringBuilder content = new StringBuilder();

          try (BufferedReader reader = new BufferedReader(streamReader)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
              content.append(line);
              if (line.contains("applisto")) {
                return new Pair<>(true, "");
              }
            }

            return new Pair<>(false, content.toString());
          } catch (Throwable ignored) {
            // a failed read moves on to the next file
          }
        }
      }

      return new Pair<>(false, "");
    } catch (Throwable e) {
      return new Pair<>(false, "");
    }
  }
}
