#!/usr/bin/env bash
# Runs Debian's aapt over the app's manifest and res/ with every AAR's res/ as an overlay:
# writes R.java for the app and each library package, and the resource APK with its config for
# Robolectric (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
target=$1
framework=$2
libs=libs/target/aar-res.txt
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
args=(-S src/main/res)
packages=""
while read -r res package; do
  args+=(-S "$res")
  packages="$packages${packages:+:}$package"
done < "$libs"
# The data binding library is not served: its R (R.id.dataBinding) comes from the app's res/.
packages="$packages:androidx.databinding.library"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml "${args[@]}" -A libs/target/aar/threetenabp-1.4.6/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.vadisystems.irehelper
PROPS
