# The resource step, run by Maven before compiling: unpacks the AARs, puts their classes in
# target/classes, makes the resource apk and R with Debian's aapt, and tells Robolectric where they are.
set -e
cd target
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes -x 'META-INF/*'
  [ -d $dir/res ] && res="$res -S $dir/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J r -F res.apk
javac -nowarn -d classes $(find r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.belredex.bigfloppa\n' \
  $PWD/res.apk $PWD/../src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
