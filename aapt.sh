#!/bin/sh
# Unzips each support-library AAR that Maven copied to target/aar, puts its classes in
# target/classes, and makes R (the app's and each library's) and the binary resources with aapt.
set -e
cd target
mkdir -p classes generated-sources/r aar-unpacked
res=""
packages=""
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "${packages#:}"
