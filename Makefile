R_JAVA = src/main/java/com/pritavo/books11521/R.java

all: target/app.ap_

# public.xml pins each resource to its id in R.java; expected.txt lists them for make test
target/app.ap_: $(R_JAVA) src/main/AndroidManifest.xml $(shell find src/main/res -type f)
	javac -d target/classes $(R_JAVA)
	mkdir -p target/res/values
	awk 'BEGIN { print "<resources>" } /static final class/ { type = $$5 } \
	    / = / { sub(";", "", $$6); print "    <public type=\"" type "\" name=\"" $$4 "\" id=\"" $$6 "\" />"; \
	        if (type == "id") print "    <item type=\"id\" name=\"" $$4 "\" />"; \
	        printf "%s %s 0x%08x\n", type, $$4, $$6 | "sort > target/expected.txt" } \
	    END { print "</resources>" }' $(R_JAVA) > target/res/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S target/res -S src/main/res --auto-add-overlay \
	    -I /usr/share/android-framework-res/framework-res.apk -F $@

test: target/app.ap_
	aapt dump resources $< | sed -n 's/.*spec resource \(0x[0-9a-f]*\) [^:]*:\([^/]*\)\/\([^:]*\):.*/\2 \3 \1/p' \
	    | sort | diff target/expected.txt -

.PHONY: all test
