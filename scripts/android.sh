#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by maven-antrun in generate-sources):
# unpack the AARs' classes into target/classes, make R and the resource APK with Debian's aapt,
# write Robolectric's test_config.properties, and relocate the parcelize compiler plugin.
# Args: local Maven repo, Kotlin version, ASM version, framework-res.apk.
set -euo pipefail
repo=$1 kotlin=$2 asm=$3 framework=$4
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/classes" "$t/aars" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/classes" "$t/aars" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools" "$t/parcelize"

res_args=() packages=() providers=""
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
  name=$(basename "$aar" .aar)
  d=$t/aars/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$t/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt can't read some AAR resources as shipped: rewrite copies.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  # The AARs' content providers (lifecycle-process starts ProcessLifecycleOwner through one).
  providers+=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o '<provider[^>]*/>\|<provider.*</provider>' \
    | sed 's/\${applicationId}/com.cysalor.connect/g' || true)
done

manifest=$t/AndroidManifest.xml
awk -v p="$providers" '/<\/application>/ { print p } { print }' src/main/AndroidManifest.xml > "$manifest"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets) && cp -r src/main/assets/. "$t/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.cysalor.connect
PROPS

# The parcelize compiler plugin is built for the embeddable compiler: relocate its IntelliJ packages.
java -cp "$repo/org/ow2/asm/asm/$asm/asm-$asm.jar:$repo/org/ow2/asm/asm-commons/$asm/asm-commons-$asm.jar" \
  scripts/Relocate.java \
  "$repo/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kotlin/kotlin-parcelize-compiler-$kotlin.jar" \
  "$t/parcelize/kotlin-parcelize-compiler.jar"
