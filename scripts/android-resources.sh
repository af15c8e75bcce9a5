#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, compiles and links all resources with
# Debian's aapt2 into target/resources.ap_, and writes the libraries' R classes.
# The app's own R.java is committed: its ids are kept through --stable-ids.
set -euo pipefail
base=$1
target=$2
app=com.rentalix.snu.lang.edu.lab
framework=/usr/share/android-framework-res/framework-res.apk

work=$target/aapt
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/unpacked" "$work/compiled" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Classes of each AAR go where javac, kotlinc and surefire look; test-only AARs to test-classes
unpack() { # aar, classes dir
    local dir=$work/unpacked/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}
overlays=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$work/unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$work/compiled/$(basename "$aar" .aar).zip"
        overlays+=(-R "$work/compiled/$(basename "$aar" .aar).zip")
    fi
    if [ -f "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

aapt2 compile --dir "$base/src/main/res" -o "$work/compiled/app.zip"

# R.java's "public static final class TYPE" and "public static int NAME = 0x..." become
# "app:TYPE/NAME = 0x..."
awk -v app=$app '
    /static final class/ { type = $5 }
    /public static int/ { sub(";", "", $6); print app ":" type "/" $4 " = " $6 }
' "$base/src/main/java/com/rentalix/snu/lang/edu/lab/R.java" > "$work/stable-ids.txt"

aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${overlays[@]}" -R "$work/compiled/app.zip" -A "$base/src/main/assets" \
    --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --stable-ids "$work/stable-ids.txt" -o "$target/resources.ap_"
rm "$target/generated-sources/r/${app//.//}/R.java"
