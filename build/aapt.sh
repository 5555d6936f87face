#!/usr/bin/env bash
# Makes the R classes and the resource package (resources.ap_) of the app and its AARs with
# Debian's aapt, unpacks the AARs' classes where javac and the tests find them, and writes the
# Robolectric test config that points at the resource package. Called by Maven (pom.xml).
set -euo pipefail
base=$(pwd)
target=${1:-$base/target}
aars="$target/aar"
gen="$target/generated-sources/r"
classes="$target/classes"
testclasses="$target/test-classes"
mkdir -p "$gen" "$classes" "$testclasses/com/android/tools"

# each AAR is a zip: unpack it beside itself once
for aar in $(find "$aars" -name "*.aar" | sort); do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done

res_args=(-S src/main/res)
packages=(com.zalrara.batterymodule)
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  case "$dir" in
    */androidx/test/*) dest="$testclasses" ;;
    *) dest="$classes" ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$dest" = "$classes" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.emoji.ikeyboard.theme.palm
PROPS
