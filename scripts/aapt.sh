#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project folder: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the main (target/classes) or test (target/test-classes) class path, and runs
# Debian's aapt over the app's res, assets and manifest and the AARs' res. It makes the R classes of the app and,
# with the same ids, of the packages the code names and of every AAR; Robolectric reads the resulting apk through
# target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
framework_res=$1
target=target
packages=com.mobile.auth:com.kwad.sdk:androidx.loader:androidx.core
res_args=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/"$kind"/*/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$(realpath "../$(basename "$aar")")")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$classes" && jar xf "$(realpath "$OLDPWD/$jar")")
        done
        [ "$kind" = main ] || continue
        if [ -d "$dir/res" ]; then
            # Debian's aapt 1 rejects the short form <id name=.../>.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res_args+=(-S "$dir/res")
        fi
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$package" ] && packages=$packages:$package
    done
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
mkdir -p "$target"/generated-sources/aapt "$target"/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res_args[@]}" "${asset_args[@]}" -J "$target"/generated-sources/aapt \
    --extra-packages "$packages" -F "$target"/resources.ap_
cat > "$target"/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath "$target"/resources.ap_)
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.txsw.game.mz
PROPS
