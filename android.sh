#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) with the folder that holds the copied AARs. Maven puts no AAR on a
# class path, so their classes.jar go into one folder, and their res/ go through Debian's aapt into
# one resource APK and the R classes that Compose reads at run time, with the config Robolectric reads.
set -euo pipefail
aar=$1
manifest=$(cd "$(dirname "$0")" && pwd)/src/test/AndroidManifest.xml
rm -rf "$aar/x" "$aar/classes" "$aar/gen"
mkdir -p "$aar/x" "$aar/classes/com/android/tools" "$aar/gen"
res=()
pkgs=()
for f in "$aar"/*.aar; do
  d=$aar/x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$aar/classes"; fi
  if [ -d "$d/res" ]; then
    # Android 10's aapt stops on <id name=.../> and on android:lStar.
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$aar/gen" -F "$aar/resources.apk" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
javac -nowarn -d "$aar/classes" $(find "$aar/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=co.tz.pesalock.voni\n' \
  "$manifest" "$aar/resources.apk" > "$aar/classes/com/android/tools/test_config.properties"
