#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class path and makes R with Debian's aapt.
# Called by Maven at generate-sources with the build folder; the AAR list comes from
# maven-dependency-plugin:build-classpath (aars.txt).
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || {
  echo "prepare.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools"
stamp=$(md5sum < "$T/aars.txt" | cut -c1-32)
if [ "$(cat "$AARS/.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$AARS"/*
  tr ':' '\n' < "$T/aars.txt" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    d=$AARS/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ca 'android/support/v4')" != 0 ]; then
      # Built on the old support library: rewrite to AndroidX as Gradle's Jetifier would.
      java -cp "$T/tools/*" "$ROOT/build/Jetify.java" "$d/classes.jar" "$d/classes-jetified.jar"
      mv "$d/classes-jetified.jar" "$d/classes.jar"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
    done
    [ -d "$d/res" ] || continue
    # aapt 10 does not read newer resource syntax: rewrite the unpacked copies.
    find "$d/res" -maxdepth 1 -type d -regex '.*-\(v3[0-9]\|watch\)\(-.*\)?$' -exec rm -rf {} +
    python3 "$ROOT/build/patch_res.py" "$d/res"
  done
  echo "$stamp" > "$AARS/.stamp"
fi
# R for the app and for every AAR package that has resources.
args=(); pkgs=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
out=$T/generated-sources/r
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" "$AARS/.stamp" -newer "$T/resources.ap_" -print -quit)" ]; then
  rm -rf "$out" && mkdir -p "$out"
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${args[@]}" -I $FRAMEWORK -J "$out" --extra-packages "$extra" -F "$T/resources.ap_"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.cymeno.fitway.mycfitness
EOF
