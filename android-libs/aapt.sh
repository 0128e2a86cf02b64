#!/usr/bin/env bash
# Unzips the AARs copied to $OUT/aars, puts their classes into $OUT/classes, patches their values
# for Debian's aapt 1, links them with the app's resources, writes R.java for the app package,
# com.app.base and every library package, and writes Robolectric's test_config.properties.
# Usage: aapt.sh <build dir> <app src/main dir>
set -euo pipefail
OUT=$1
APP=$(cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/gen"

res_args=()
packages=(com.app.base)
for aar in "$OUT"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$OUT/aar/$name"
  if [ ! -f "$dir/.unzipped" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    fi
    # META-INF/*.kotlin_module stays: kotlinc finds the libraries' top-level functions through it
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; }
    done
    touch "$dir/.unzipped"
  fi
  # the pre-androidx support library (arouter-api calls its ActivityCompat) gives classes only:
  # its resources are androidx.core's under the same names
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ] && [[ $name != support-compat-* ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$APP/AndroidManifest.xml" -S "$APP/res" "${res_args[@]}" \
  $( [ -d "$APP/assets" ] && echo "-A $APP/assets" ) \
  -I "$FRAMEWORK" -J "$OUT/gen" -F "$OUT/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$OUT/classes/com/android/tools"
cat > "$OUT/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=cn.garbevel.bxtapp.main
PROPS
