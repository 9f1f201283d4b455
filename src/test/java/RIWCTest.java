/*
 * Tests RIWC by running it as a separate JVM inside a temporary folder tree with prog, Support and
 * Daten side by side, then checking the rewritten csv and the captured console output. starteRIWC
 * builds the tree, writes the given ini and csv, starts RIWC with prog as working directory and
 * requires exit code 0. leseCsv reads the csv back afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RIWCTest {

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    // Startet RIWC in ordner/prog mit eigener ini und csv, gibt die Ausgabe zurück
    private String starteRIWC( String ini, String csv ) throws Exception {
        Path wurzel = ordner.getRoot().toPath();
        Files.createDirectories( wurzel.resolve( "prog" ) );
        Files.createDirectories( wurzel.resolve( "Support" ) );
        Files.createDirectories( wurzel.resolve( "Daten" ) );
        Files.writeString( wurzel.resolve( "Support/DCC1000.ini" ), ini );
        Files.writeString( wurzel.resolve( "Daten/SetupVerzeichnisse.csv" ), csv );
        // The child process uses the same java executable as the test and the classpath location
        // of RIWC's compiled class, so no path is hard-coded.
        Process prozess = new ProcessBuilder(
                    System.getProperty( "java.home" ) + "/bin/java", "-cp",
                    new File( RIWC.class.getProtectionDomain().getCodeSource()
                                .getLocation().toURI() ).getPath(), "RIWC" )
                .directory( wurzel.resolve( "prog" ).toFile() )
                .redirectErrorStream( true ).start();
        // Standard error is merged into this stream. Reading it fully before waitFor keeps the
        // child from blocking on a full pipe.
        String ausgabe = new String( prozess.getInputStream().readAllBytes() );
        // The output is the assertion message, so a nonzero exit shows what the child printed.
        assertEquals( ausgabe, 0, prozess.waitFor() );
        return ausgabe;
    }

    /**
     * There is no trailing newline here, so each test can choose whether the last ini line ends
     * with one.
     */
    private static final String INI = "Kontakt=/k\nFavoriten=/f\nAbonnement=/a\nLink=/l";

    private String leseCsv() throws Exception {
        return Files.readString( ordner.getRoot().toPath()
                    .resolve( "Daten/SetupVerzeichnisse.csv" ) );
    }

    @Test
    public void schreibtVerzeichnisseDerIniInDieCsv() throws Exception {
        String alt = "Kontaktverzeichnis;x\nFavoritenverzeichnis;x\n"
                    + "Abonnementverzeichnis;x\nLinkverzeichnis;x\n";
        String ausgabe = starteRIWC( INI + "\n", alt );
        String neu = "Kontaktverzeichnis;/k\nFavoritenverzeichnis;/f\n"
                    + "Abonnementverzeichnis;/a\nLinkverzeichnis;/l\n";
        assertEquals( neu, leseCsv() );
        assertTrue( ausgabe, ausgabe.contains( "CSV neu lesen:\n\n" + neu ) );
        // letzte Zeile der ini ohne Zeilenende
        starteRIWC( INI, alt );
        assertEquals( neu, leseCsv() );
    }

    @Test
    public void csvOhneSchluesselMeldetFehlerBeimErsetzen() throws Exception {
        // The Linkverzeichnis row is missing, so the Link entry from the ini has no row to
        // replace.
        String csv = "Kontaktverzeichnis;x\nFavoritenverzeichnis;x\nAbonnementverzeichnis;x\n";
        String ausgabe = starteRIWC( INI + "\n", csv );
        assertTrue( ausgabe, ausgabe.contains(
                    "Folgender Fehler trat beim Ersetzen auf: " ) );
        String gespeichert = leseCsv();
        // startsWith lets RIWC append content, but the three original rows must stay unchanged.
        assertTrue( gespeichert, gespeichert.startsWith( csv ) );
    }
} // end RIWCTest
