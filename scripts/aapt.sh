#!/usr/bin/env bash
# Compile src/main/res (+ every unpacked AAR's res/) with Debian's aapt, emit R classes for the
# app and for every library package that has resources, pre-compile them to target/classes,
# and write Robolectric's test_config.properties.  Args: <basedir> <javac>
set -euo pipefail
cd "$1"; JAVAC="$2"
T=target; GEN=$T/generated-sources/r
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}   # API 29
rm -rf "$GEN" $T/aar; mkdir -p "$GEN" $T/classes $T/test-classes/com/android/tools
# 1. every AAR (copied to target/aars by maven-dependency-plugin, transitive ones too, test scope too):
#    classes.jar + libs/*.jar -> target/classes (so javac, kotlinc, surefire and exec all see them),
#    res/, AndroidManifest.xml, R.txt -> target/aar/<name>/ for aapt
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
done
rm -f $T/classes/META-INF/MANIFEST.MF
# 2. AAR values were written for aapt2; aapt1 rejects some of its forms: rewrite them
#    (<id name=x/>; format= on android: attrs in styleables; N% in <dimen> (material >= 1.6))
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
# 3. aapt1 can't resolve @id/x before its @+id/x is seen (aapt2 can): declare every id up front
mkdir -p $T/aapt-ids/values
{ echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res || true; } | sed 's#.*id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt-ids/values/ids.xml
rm -rf $T/aars   # copy-dependencies refills it next build; avoids stale versions
res=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # library has resources -> its code needs <pkg>.R at run time
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $T/aapt-ids \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F $T/resources.ap_
# 4. R.java files are compiled here, ahead of kotlinc/javac, straight into target/classes: no extra
#    source root needed, and same-package code written as `R$color.x` (no import) compiles only
#    against R class files, never against R.java in the same javac run
"$JAVAC" -nowarn -encoding UTF-8 -d $T/classes $(find "$GEN" -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
