#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that copy-dependencies left in target/aars: their classes go into target/classes (test-only ones
# into target/test-classes), and Debian's aapt links their resources with the app's, writes R for
# the app and for every library, and the resource APK that Robolectric loads (target/app.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, folder whose classes it joins
    local d="$T/aar/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$d"
}

res=() packages=()
for aar in "$T"/aars/*.aar; do
    d=$(unpack "$aar" "$T/classes")
    [ -d "$d/res" ] || continue
    # aapt 10 does not know the <id name="x"/> tag of newer libraries.
    [ -f "$d/res/values/values.xml" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$T/test-classes" > /dev/null
done

aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_"
