#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes on the class paths, makes R and the resource package with
# Debian's aapt, the stand-in Places server's key, and the file Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for a in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    # Robolectric's androidx.test AARs belong on the test class path only.
    case $(basename "$a") in androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
rm -f "$t/standin.p12"
keytool -genkeypair -keystore "$t/standin.p12" -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 30 -dname CN=maps.googleapis.com \
    -ext SAN=dns:maps.googleapis.com,dns:localhost,ip:127.0.0.1 2>/dev/null
printf '127.0.0.1 maps.googleapis.com localhost\n' > "$t/hosts"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.galvilor.wapdaonlineappbijli
PROPS
