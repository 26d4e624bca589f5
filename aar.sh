#!/bin/sh
# Android build step for Maven, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin wrote the resolved AARs' paths to target/aars.txt.
# Puts each AAR's classes.jar into target/classes, links all res/ with aapt2 against
# Debian's framework-res.apk into target/resources.ap_ (with src/main/assets), writes
# R.java for the app and every library package to target/generated-sources/r, and
# points Robolectric at the result via com/android/tools/test_config.properties.
set -e
T=target
pkg() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$1"; }
PKG=$(pkg src/main/AndroidManifest.xml)
RES=; LIBS=
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(echo "$a" | sed "s|.*/repository/||; s|/|_|g; s|\.aar$||")
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$d.zip" && RES="$RES -R $d.zip"
  [ -s "$d/R.txt" ] && LIBS="$LIBS $(pkg "$d/AndroidManifest.xml")"
done
aapt2 compile --dir src/main/res -o $T/aar/app.zip
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay $RES -R $T/aar/app.zip \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) --java $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' $LIBS | sort -u | grep -vx "$PKG" | paste -sd: -)"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PKG" \
  > $T/test-classes/com/android/tools/test_config.properties
