#!/bin/bash
# Unpacks each AAR's classes into the build's classes folder, then makes R.java and the resource
# package with Debian's aapt from src/main/res and the AARs' res. Argument: the build directory.
set -e
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res); pkgs=(com.evnovio.payment com.normeren.android.contactpicker)
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null); done
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S "$d/res"); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)); fi
done
# test-only AARs (Robolectric's androidx.test) go onto the test class path alone
mkdir -p $t/test-classes
for a in $t/test-aars/*.aar; do [ -f "$a" ] && unzip -p "$a" classes.jar > $t/test-aar.jar && (cd $t/test-classes && unzip -qo ../test-aar.jar -x 'META-INF/*' 2>/dev/null || true); done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
