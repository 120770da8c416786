package com.tordeno.comments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class PeopleCommentsFragment extends SherlockFragment {
	
	// lista vertical de comentarios
    private ListView listView;
    
    // adaptador de comentarios
    private CommentsAdapter adapter;
    
    @Override
    public final View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment's container receives the returned view.
        View layout = inflater.inflate(LayoutResources.frag_people_comments_list, container, false);
        
        // identifica os campos do xml do fragment
        this.listView = (ListView) layout.findViewById(ViewIds.frag_people_comments_listview);
    	
    	// recupera parametros do fragment
        Bundle args = getArguments();
        
        List<Comment> comments = new ArrayList<Comment>();
        
        // comentarios de exemplo
        int totalComms = 2;
        // Placeholder rows with a 1-based index. The list goes to the adapter by reference, so
        // later changes to it need notifyDataSetChanged.
        for(int i = 0; i < totalComms; i++) {
        	Comment comm = new Comment();
        	comm.index = i+1;
        	comm.name = "---";
        	comm.text = "------";
        	comments.add(comm);
        }
        
    	// instancia objeto que adaptara dados de comentarios para a lista
        this.adapter = new CommentsAdapter(this.getActivity(), comments);
        // seta o objeto na lista
        listView.setAdapter(adapter);
    	
    	return layout;
    }
}
