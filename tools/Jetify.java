/*
 * Converts each AAR named on the command line to AndroidX in place: one processor from Jetifier's
 * default config writes each file's result to a sibling ".tmp" file, which then replaces the
 * original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Build step: rewrites each given AAR from the old support library to AndroidX, in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (String arg : args) {
            File in = new File(arg);
            // The output is a separate file beside the input, so the input stays intact while it
            // is transformed.
            File out = new File(arg + ".tmp");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            // REPLACE_EXISTING is required because the original still exists; without it the move
            // throws FileAlreadyExistsException.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
