#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt), puts their classes into target/classes,
# runs Debian's aapt over the app's and the AARs' resources to make R and the resources apk, and
# writes the config that tells Robolectric where the manifest and that apk are.
set -euo pipefail
root=$(pwd)
out=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aars" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=()
packages=
n=0
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
    n=$((n + 1))
    dir=$out/aars/$n-$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages=$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -J "$out/generated-sources/r" \
    --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.calvador.findastarbucks
PROPS
