#!/bin/bash
# Unpacks the AARs, then makes R.java for the app, cl.norveno.megago.ottlib and every library with resources, and the
# binary resources (apk) that Robolectric loads, from src/main/res and the unpacked AARs' res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
# This aapt reads ids declared as <item type="id">, not the short <id> tag that newer libraries use.
grep -rlZ '<id name=' "$T"/aar/*/res/values* 2>/dev/null | xargs -0r sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' || true
res=(-S src/main/res)
pkgs=cl.norveno.megago.ottlib
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.apk" \
  --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=cl.norveno.megago
PROPS
