/*
 * Letters card: four rows of ten keys, with digits on top, then the letters with comma and period;
 * SHIFT ends the third row, and NONE, which KeyboardPanel turns into the symbols key, ends the
 * fourth.
 */
package obtator.jclient;

class LettersLayout extends KeyLayout {
    LettersLayout() {
    }

    @Override
    protected VirtualKey[][] createRows() {
        return new VirtualKey[][]{new VirtualKey[]{getKey1(), getKey2(), getKey3(), getKey4(), getKey5(), getKey6(), getKey7(), getKey8(), getKey9(), getKey0()}, new VirtualKey[]{getKeyQ(), getKeyW(), getKeyE(), getKeyR(), getKeyT(), getKeyY(), getKeyU(), getKeyI(), getKeyO(), getKeyP()}, new VirtualKey[]{getKeyA(), getKeyS(), getKeyD(), getKeyF(), getKeyG(), getKeyH(), getKeyJ(), getKeyK(), getKeyL(), VirtualKey.SHIFT}, new VirtualKey[]{getKeyZ(), getKeyX(), getKeyC(), getKeyV(), getKeyB(), getKeyN(), getKeyM(), getComma(), getPeriod(), VirtualKey.NONE}};
    }
}
