/*
 * Copies four values from DCC1000.ini into SetupVerzeichnisse.csv and prints each stage to the
 * console. Each value is the text after an "=" up to its line end. Each value goes into the CSV
 * after the keys Kontaktverzeichnis;, Favoritenverzeichnis;, Abonnementverzeichnis; and
 * Linkverzeichnis;. Each file is read character by character into a StringBuffer, positions are
 * located with indexOf, and the CSV buffer is edited in place and written back over the file. The
 * CSV is then read once more and printed so the result can be checked.
 */
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class RIWC {

    public static void main ( String[] argumente )
                                    throws IOException {
        int zeichen;
        boolean dateiende;

        // DCC1000.ini wird ausgelesen
        FileReader eingabestrom1 = 
                   new FileReader( "../Support/DCC1000.ini" );
        StringBuffer text1 = new StringBuffer( 1 ); // Nur initial
        dateiende = false;
        while ( dateiende == false ) {
            // read returns one character as an int, or -1 at end of file, so the cast to char
            // happens only after the -1 check.
            zeichen = eingabestrom1.read();
            if ( zeichen == -1 ) {
                dateiende = true;
                continue;
            } // end if
            text1.append( (char) zeichen );
        } // end while
        // 4-mal die Position des "=" und des Zeilenendes bestimmen
        int p11 = text1.indexOf( "=" );
        // Each search starts at the previous match, so the k-th value is the text between the k-th
        // "=" and the newline after it, taken in file order.
        int p12 = text1.indexOf( "\n", p11 );
        int p13 = text1.indexOf( "=", p12 );
        int p14 = text1.indexOf( "\n", p13 );
        int p15 = text1.indexOf( "=", p14 );
        int p16 = text1.indexOf( "\n", p15 );
        int p17 = text1.indexOf( "=", p16 );
        int p18 = text1.indexOf( "\n", p17 );
        // With p18 at the text length, the last substring runs to the end; for
        // "a=x\nb=y\nc=z\nd=w", p17 is 13, p18 becomes 15 and the last value is "w".
        if ( p18 == -1 ) { // letzte Zeile ohne Zeilenende
            p18 = text1.length();
        } // end if

        System.out.println( "------------------------------------------------------" );
        System.out.println( p11 + ", " + p12 + ", " + p13 + 
                    ", " + p14 + ", " + p15 + ", " + p16 + 
                    ", " + p17 + ", " + p18 );
        System.out.println( "DCC1000.ini hat folgenden Inhalt" );

        // Adding 1 skips the "=" itself; any characters before the "\n", such as a carriage
        // return, stay in the value.
        String KonVerzNeu = text1.substring( p11 + 1, p12 );
        String FavVerzNeu = text1.substring( p13 + 1, p14 );
        String AboVerzNeu = text1.substring( p15 + 1, p16 );
        String LinVerzNeu = text1.substring( p17 + 1, p18 );

        System.out.println( "\nKontaktverz. = " + KonVerzNeu );
        System.out.println( "Favoritenverz. = " + FavVerzNeu );
        System.out.println( "Abonenntenverz.= " + AboVerzNeu );
        System.out.println( "Linkverz.= " + LinVerzNeu );
        System.out.println( "------------------------------------------------------" );


        // SetupVerzeichnisse.csv auslesen.
        System.out.println( "Die Datei SetupVerzeichnisse.csv hat folgenden Inhalt:\n" );
        FileReader eingabestrom2 = 
                   new FileReader( "../Daten/SetupVerzeichnisse.csv" );
        StringBuffer text2 = new StringBuffer( 1 ); // Nur initial
        dateiende = false;
        while ( dateiende == false ) {
            zeichen = eingabestrom2.read();
            if ( zeichen == -1 ) {
                dateiende = true;
                continue;
            } // end if
            text2.append( (char) zeichen );
        } // end while
        System.out.println( text2 + "\n" );

        // 4-mal die Position des Schlüssels und des Zeilenendes bestimmen.
        int p21 = text2.indexOf( "Kontaktverzeichnis;" );
        int p22 = text2.indexOf( "\n", p21 );
        int p23 = text2.indexOf( "Favoritenverzeichnis;" );
        int p24 = text2.indexOf( "\n", p23 );
        int p25 = text2.indexOf( "Abonnementverzeichnis;" );
        int p26 = text2.indexOf( "\n", p25 );
        int p27 = text2.indexOf( "Linkverzeichnis;" );
        // The Linkverzeichnis value is taken to run to the end of the buffer.
        int p28 = text2.length();
        System.out.println( "Schreibpositionen in der SetupVerzeichnisse.csv:" );
        System.out.println( p21 + ", " + p22 + ", " + p23 + 
                    ", " + p24 + ", " + p25 + ", " + p26 + 
                    ", " + p27 + ", " + p28 );


        // Vier Strings mit den neuen Verzeichnisnamen in
        // die SetupVerzeichnisse.csv hineinschreiben
        try {
            // A missing key makes indexOf return -1, and this check then leaves text2 unchanged
            // before any replace runs.
            if ( p21 == -1 || p23 == -1 || p25 == -1 || p27 == -1 ) {
                throw new StringIndexOutOfBoundsException( "Schlüssel fehlt" );
            } // end if
            // The offsets 16, 22, 21 and 19 are the lengths of the keys including the ";", so each
            // new value starts right after the semicolon. Replacing from the last key backwards
            // keeps the earlier positions valid, provided the keys appear in this order in the
            // file.
            text2.replace( p27+16, p28, LinVerzNeu );
            text2.replace( p25+22, p26, AboVerzNeu );
            text2.replace( p23+21, p24, FavVerzNeu );
            text2.replace( p21+19, p22, KonVerzNeu );
            System.out.println( "...nach replace:" + text2 );
        } catch ( StringIndexOutOfBoundsException e ) {
            System.out.println( 
                "Folgender Fehler trat beim Ersetzen auf: " + e );
        }

        try {
            // Opening the PrintWriter empties the file, and println adds a line separator after
            // the buffer, even when the replace step failed.
            PrintWriter ausgabe = new PrintWriter( "../Daten/SetupVerzeichnisse.csv" );
            ausgabe.println( text2 );
            ausgabe.close();
        } catch ( Exception e ) {
            System.out.println( e );                           
        }

        // CSV neu lesen
        FileReader eingabestrom3 = 
                   new FileReader( "../Daten/SetupVerzeichnisse.csv" );
        StringBuffer text3 = new StringBuffer( 1 ); // Nur initial
        dateiende = false;
        while ( dateiende == false ) {
            zeichen = eingabestrom3.read();
            if ( zeichen == -1 ) {
                dateiende = true;
                continue;
            } // end if
            text3.append( (char) zeichen );
        } // end while

        System.out.println( "CSV neu lesen:\n" );
        System.out.println( text3 + "\n" );    

   } // end main
} // end RIWC
