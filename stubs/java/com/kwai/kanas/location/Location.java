// Stand-in for the Kanas analytics SDK location value (com.kwai.kanas.location.Location); see Kanas.
package com.kwai.kanas.location;

public class Location {
}
