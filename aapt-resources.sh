#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources): unpacks each AAR that
# maven-dependency-plugin copied, puts its classes into target/classes, and runs Debian's aapt
# over the app's and the AARs' resources. aapt writes the resource apk that Robolectric reads and
# the libraries' R classes; the app keeps its committed R.java, so aapt's copy of it is dropped.
# Usage: aapt-resources.sh AAR_DIR GENERATED_SOURCES_DIR TARGET_DIR
set -euo pipefail
aars=$1 generated=$2 target=$3
unpacked=$target/aars-unpacked
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" "$target/classes"
res_dirs=() packages=()
for aar in "$aars"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects <id name="..."/>; it takes the same id as an <item>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$generated" -F "$target/resources.ap_"
rm -rf "$generated/com/veltetro/book/grade6/khmer"
