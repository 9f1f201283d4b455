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
    private String starteRIWC( String csv ) throws Exception {
        Path wurzel = ordner.getRoot().toPath();
        Files.createDirectories( wurzel.resolve( "prog" ) );
        Files.createDirectories( wurzel.resolve( "Support" ) );
        Files.createDirectories( wurzel.resolve( "Daten" ) );
        Files.writeString( wurzel.resolve( "Support/DCC1000.ini" ),
                    "Kontakt=/k\nFavoriten=/f\nAbonnement=/a\nLink=/l\n" );
        Files.writeString( wurzel.resolve( "Daten/SetupVerzeichnisse.csv" ), csv );
        Process prozess = new ProcessBuilder(
                    System.getProperty( "java.home" ) + "/bin/java", "-cp",
                    new File( RIWC.class.getProtectionDomain().getCodeSource()
                                .getLocation().toURI() ).getPath(), "RIWC" )
                .directory( wurzel.resolve( "prog" ).toFile() )
                .redirectErrorStream( true ).start();
        String ausgabe = new String( prozess.getInputStream().readAllBytes() );
        assertEquals( ausgabe, 0, prozess.waitFor() );
        return ausgabe;
    }

    @Test
    public void schreibtVerzeichnisseDerIniInDieCsv() throws Exception {
        String ausgabe = starteRIWC( "Kontaktverzeichnis;x\nFavoritenverzeichnis;x\n"
                    + "Abonnementverzeichnis;x\nLinkverzeichnis;x\n" );
        String neu = "Kontaktverzeichnis;/k\nFavoritenverzeichnis;/f\n"
                    + "Abonnementverzeichnis;/a\nLinkverzeichnis;/l\n";
        assertEquals( neu, Files.readString( ordner.getRoot().toPath()
                    .resolve( "Daten/SetupVerzeichnisse.csv" ) ) );
        assertTrue( ausgabe, ausgabe.contains( "CSV neu lesen:\n\n" + neu ) );
    }

    @Test
    public void leereCsvMeldetFehlerBeimErsetzen() throws Exception {
        String ausgabe = starteRIWC( "" );
        assertTrue( ausgabe, ausgabe.contains(
                    "Folgender Fehler trat beim Ersetzen auf: " ) );
    }
} // end RIWCTest
