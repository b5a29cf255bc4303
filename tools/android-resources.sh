#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR that maven-dependency-plugin copied
# to target/aars, puts its classes on the class path (target/classes, or target/test-classes for the
# test AARs), and compiles the app's res/ together with the AARs' res/ with Debian's aapt into
# target/resources.ap_ and the R classes of the app and of every library package.
# Robolectric reads the result through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
app_id=$(sed -n 's/.*APPLICATION_ID = "\(.*\)";/\1/p' src/main/java/com/garladex/futuristicschools/BuildConfig.java)

unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

res_args=() packages=()
for dir in "$target"/aar/*/; do
  # aapt 1 can't read materialdrawer's layouts; the app uses only two of its types and its colours,
  # which the app defines.
  case $dir in */materialdrawer-*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# Library packages whose R the code reads: two that no registry serves, and materialdrawer.
packages+=(info.androidhive.barcode com.payu.payuui com.mikepenz.materialdrawer)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml --rename-manifest-package "$app_id" \
  -S src/main/res "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

# The manifest Robolectric reads: the app's, under the application id that the build gives it.
sed "s/package=\"[^\"]*\"/package=\"$app_id\"/" src/main/AndroidManifest.xml > "$target/AndroidManifest.xml"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$target/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garladex.futuristicschools
EOF
