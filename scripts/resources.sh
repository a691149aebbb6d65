#!/usr/bin/env bash
# Makes R (the app's and each AAR's package) and the resources apk with Debian's aapt.
# Arguments: the folder of unpacked AARs, the folder for the generated R sources, the build folder.
set -euo pipefail
aars=$1 rdir=$2 target=$3
res="$target/aar-res"
rm -rf "$res" "$rdir" && mkdir -p "$res" "$rdir"
args=() pkgs=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  [ -s "$aar/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$res/$name"
  # this aapt reads ids declared as <item type="id">, not as <id>
  find "$res/$name" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
  args+=(-S "$res/$name")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$rdir" -F "$target/resources.apk"
# Robolectric reads the resources apk named here
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lanraren.apps
PROPS
# BuildConfig, as the Android build makes it, with the one value the code reads
printf 'package com.lanraren.apps;\n\npublic final class BuildConfig {\n    public static final String APPLICATION_ID = "com.lanraren.apps";\n}\n' \
  > "$rdir/com/lanraren/apps/BuildConfig.java"
# ViewIds: the view-id table under the names the code uses, the ids that the layouts declare
{
  echo 'package com.lanraren.apps;'
  echo
  echo '/** Made by scripts/resources.sh from R.id: each view id that the resources declare, under its name. */'
  echo 'public final class ViewIds {'
  awk '/public static final class id \{/{f=1;next} f&&/^    \}/{exit} f&&/public static final int/{sub(/=.*/,"");n=$NF;print "    public static final int " n " = R.id." n ";"}' \
    "$rdir/com/lanraren/apps/R.java"
  echo '}'
} > "$rdir/com/lanraren/apps/ViewIds.java"
