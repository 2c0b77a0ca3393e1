#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (main and test), puts their classes on the class path,
# applies the aapt 1 fix-ups to their resources and runs aapt over the app's and their resources:
# R.java for the app and each library package into target/src, target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
framework=$2
base=$(pwd)
rm -rf "$target/aar" "$target/aar-test" "$target/aar-classes" "$target/aar-test-classes"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/src"

unpack() { # list file, folder, class output
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    # Old support libraries: classes only, for the third-party binaries
    # that call them; their resources stay out of aapt (they define attributes of the AndroidX ones
    # under the same names with other formats), and they get no R class.
    case "$aar" in */com/android/support/*) dir="$2-classes/$(basename "$aar" .aar)" ;; esac
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]
    done
  done < "$1"
}
unpack "$target/aars-main.txt" "$target/aar" "$target/classes"
unpack "$target/aars-test.txt" "$target/aar-test" "$target/test-classes"

# aapt 1 fix-ups: <id> tags as items, and no format on android: attrs in styleables
find "$target/aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/\(<attr name="android:[A-Za-z]*"\) format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" \(name="android:[A-Za-z]*"\)/<attr \1/g'
find "$target/aar" -path '*/res/*-v3[0-9]*' -prune -exec rm -rf {} +

args=()
packages=""
for dir in $(ls -d "$target"/aar/*/ | sort); do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages$pkg:"
done
# The support libraries kept as classes only read their ids from an R of their own package too
for dir in $(ls -d "$target"/aar-classes/*/ 2>/dev/null | sort); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages$pkg:"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" -J "$target/src" -F "$target/resources.ap_"

# Each library package gets an R whose nested classes extend the app's (same ids, as a merged R would
# hold): static fields are inherited, so library code finds its ids without a 60-fold copy of R.java.
appR="$target/src/com/syvarex/android/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$appR"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$appR")
for pkg in $(echo "$packages" | tr ':' '\n' | sort -u); do
  [ "$pkg" = com.syvarex.android ] && continue
  dir="$target/src/$(echo "$pkg" | tr . /)"
  mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.syvarex.android.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.syvarex.android
PROPS
