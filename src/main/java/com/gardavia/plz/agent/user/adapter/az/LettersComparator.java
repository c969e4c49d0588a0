/*
 * Orders member entries by their sort letters: "#" comes first, "@" comes last, and all other
 * letters are ordered by String.compareTo. For example, B, @, #, A sorts to #, A, B, @.
 */
package com.gardavia.plz.agent.user.adapter.az;

import com.gardavia.plz.agent.user.entity.group.AZItemEntity;
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<GroupUserEntity>> {
    @Override
    public int compare(AZItemEntity<GroupUserEntity> o1, AZItemEntity<GroupUserEntity> o2) {
        // Checking for equality first keeps "@" against "@" and "#" against "#" at 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
