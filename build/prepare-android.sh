#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources). $1 = project basedir, $2 = build directory.
# - unpacks each AAR that maven-dependency-plugin copied into target/aar/{main,test} and puts its
#   classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test only)
# - runs Debian's aapt over the app's res and every main AAR's res: R.java for the app and each
#   AAR package, and the resource apk that Robolectric reads
set -eu
BASE="$1"; T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/robolectric"
RES_ARGS=""; PKGS=""
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # an AAR in both lists is a main one
    if [ "$scope" = test ] && [ -f "$T/aar/main/$name.aar" ]; then continue; fi
    d="$T/aars/$name"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ "$scope" = main ]; then out="$T/classes"; else out="$T/test-classes"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out"; rm -f "$out/META-INF/MANIFEST.MF"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS="$RES_ARGS -S $d/res"; fi
      if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        case ":$PKGS:" in *":$pkg:"*) ;; *) [ -n "$pkg" ] && PKGS="$PKGS:$pkg" ;; esac
      fi
    fi
  done
done
EXTRA=""
[ -n "$PKGS" ] && EXTRA="--extra-packages ${PKGS#:}"
# the app's res first: the first -S wins
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" $RES_ARGS \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" $EXTRA \
  -F "$T/robolectric/resources.ap_"
