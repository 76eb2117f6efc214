#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources (see pom.xml):
#   1. unpacks every AAR that Maven resolved (dependency:build-classpath wrote the two lists),
#   2. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into
#      target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#   3. rewrites aapt2-only constructs in the libraries' resources so that aapt (v1) accepts them,
#   4. runs aapt once: R.java for the app (custom package) and for every library package, and a
#      resources APK (binary manifest + resources.arsc + res/) that Robolectric loads.
# Needs: bash, unzip, aapt and android-framework-res (Debian packages).
# Usage: android-prepare.sh TARGET_DIR MANIFEST RES_DIR R_PACKAGE
set -euo pipefail
target=$1 manifest=$2 appres=$3 rpackage=$4
framework=/usr/share/android-framework-res/framework-res.apk   # API 29 resources
apk=$target/resources.ap_
stamp=$target/classes/.android-prepare

# up to date: nothing (manifest, res, AAR lists, this script) is newer than the last run
if [ -f "$stamp" ] && [ -f "$apk" ] &&
   [ -z "$(find "$manifest" "$appres" "$target"/aars-*.txt "$0" "$appres/../assets" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

resdirs=(-S "$appres")   # the app first: aapt gives the first -S the highest priority
packages=()
n=0
unpack() {  # unpack LIST_FILE CLASSES_DIR USE_RESOURCES(yes|no)
  [ -s "$1" ] || return 0
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    d=$target/aar/$(printf '%02d' $n)-$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    [ "$3" = yes ] || continue
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then resdirs+=(-S "$d/res"); fi
    # the library's code uses its own R class when its R.txt lists any symbol
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack "$target/aars-main.txt" "$target/classes" yes
unpack "$target/aars-test.txt" "$target/test-classes" no

# aapt2-only syntax found in newer AARs, rewritten to what aapt v1 reads:
#   <id name="x"/>                         -> <item type="id" name="x"/>     (lifecycle 2.3, savedstate 1.1)
#   <attr format="..." name="android:x"/>  -> <attr name="android:x"/>       (constraintlayout 2.x)
#   forward reference "@id/x" in layouts   -> "@+id/x"                        (material 1.4 layouts)
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
find "$target/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

assets=()   # the app's assets (src/main/assets) go into the resources APK
if [ -d "$appres/../assets" ]; then assets=(-A "$appres/../assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${resdirs[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --custom-package "$rpackage" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$apk"
touch "$stamp"
